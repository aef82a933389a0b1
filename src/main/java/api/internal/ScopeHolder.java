package api.internal;

import java.util.Set;

/**********************************************************
 * 保存一个集合的地方。
 *********************************************************/

public final class ScopeHolder
{
    // 集合，由使用方填充。
    public Set scopes;
}
