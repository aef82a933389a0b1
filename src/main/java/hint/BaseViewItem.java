package hint;

/**
 * A row of the app's mixed lists that states its view type through viewType(); the item type the
 * adapters read is that view type.
 */
public abstract class BaseViewItem extends BaseBean2 {

    public abstract int viewType();

    @Override
    public int getItemType() {
        return viewType();
    }
}
