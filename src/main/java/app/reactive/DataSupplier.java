package app.reactive;

import io.reactivex.Observable;

/**
 * 数据提供者接口
 * <p>
 * 用于提供数据流
 * </p>
 *
 * @param <T> 数据类型
 */
public interface DataSupplier<T> {

    /**
     * 创建数据流
     *
     * @return 数据流
     */
    Observable<T> createObservable();

}
