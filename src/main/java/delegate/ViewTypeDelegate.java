package delegate;

/**
 * Row type of a ListView adapter: its layout and the items it takes.
 */
public interface ViewTypeDelegate<T> {
    int getItemLayoutId();

    boolean isForViewType(T item, int position);
}
