package ads.identifier;

/**
 * Default implementation of AdvertisingIdInterface which essentially does nothing.
 */
public final class NullAdvertisingIdService implements AdvertisingIdInterface {
}
