/*
 * Adds no headers: each call returns a new, empty, mutable HashMap and ignores the URL.
 */
package app.network.headers;

import java.util.HashMap;
import java.util.Map;

public class DefaultHeaderProvider implements HeaderProvider {

    @Override
    public Map<String, String> addHeaders(String BaseUrl) {
        Map<String, String> headMaps = new HashMap<>();
        return headMaps;
    }
}
