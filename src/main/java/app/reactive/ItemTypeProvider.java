package app.reactive;

/**
 * Adds a view type for each position on top of ItemProvider.
 */
public interface ItemTypeProvider<T> extends ItemProvider<T> {

    /**
     * 获取当前Item的ViewType
     * @param position 位置索引
     * @return ViewType值
     */
    int getItemTypeAt(int position);
}
