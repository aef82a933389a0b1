package hint;

/**
 * Base of the rows of the app's mixed lists (wishes, achievements, friend space, hints); the item
 * type tells the adapter which view holder a row takes. Java, so that Kotlin callers both override
 * getItemType() and read it as itemType.
 */
public abstract class BaseBean2 {
    public abstract int getItemType();
}
