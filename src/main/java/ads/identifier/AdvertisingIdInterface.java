package ads.identifier;

/**
 * The service that AdvertisingIdManager holds; NullAdvertisingIdService is the default.
 */
public interface AdvertisingIdInterface {
}
