package org.cocos2dx.javascript;

/**
 * 权限检查回调, 由调用方 (游戏的 Activity) 实现
 */
public interface PermissionsCheckListener {
    /**
     * Both callbacks receive the request code the caller passed in.
     */
    void hasGrandAllPermissions(int request_code);
    void hasGrandPermissionsFailed(int request_code);
}
