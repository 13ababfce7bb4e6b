// Stand-in for the JPush SDK's TagAliasCallback (push server not available here): result of setting an alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
