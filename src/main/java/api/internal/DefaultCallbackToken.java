package api.internal;

/**********************************************************
 * 默认的回调令牌。
 *********************************************************/

public final class DefaultCallbackToken implements CallbackToken
{
}
