package app.recycler;

/**
 * 列表项 ViewType 代理接口
 *
 * <p>为特定的数据类型提供布局和数据绑定逻辑。
 * 通过 {@link #isForViewType(Object, int)} 判断当前代理是否适用于给定的数据项，
 * 若适用则返回布局ID并执行 {@link #convert(CommonViewHolder, Object, int)} 进行视图绑定。</p>
 *
 * @param <T> 列表数据实体类型
 */
public interface ItemViewDelegate<T> {

    /**
     * 获取当前 ViewType 对应的布局资源ID
     *
     * @return layout resource id
     */
    int getLayoutId();

    /**
     * 判断当前代理是否处理给定数据项
     *
     * @param item     数据实体
     * @param position 数据项索引
     * @return true 表示由该代理处理
     */
    boolean isForViewType(T item, int position);

    /**
     * 将数据绑定到视图项（ViewHolder）
     *
     * @param holder   视图持有者
     * @param item     数据实体
     * @param position 数据项索引
     */
    void convert(CommonViewHolder holder, T item, int position);

}
