/*
 * Identifies a request by the pair (target, request). Targets match only by identity and requests
 * by equals, while the hash adds target.hashCode() to request.key.hashCode(). The volatile active
 * flag starts true.
 */
package app.cache2;

import net.Request;

final class CacheKey{

    final Object target;
    final Request request;
    volatile boolean active;

    /**
     *
     * @param target 对象
     * @param request 请求
     */
    CacheKey(Object target, Request request) {
        this.target = target;
        this.request = request;
        active = true;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CacheKey
            && target == ((CacheKey) obj).target
            && request.equals(((CacheKey) obj).request);
    }

    @Override
    public int hashCode() {
        return target.hashCode() + request.key.hashCode();
    }
}
