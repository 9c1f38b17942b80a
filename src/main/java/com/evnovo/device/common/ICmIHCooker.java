package com.evnovo.device.common;

import com.evnovo.device.recipe.IHModel;

/**
 * Commands sent to an IH cooker. Each one reports its outcome through the raw CommonHandler it is
 * given, so the result type is not checked.
 */
public interface ICmIHCooker {
    /**
     * 取消菜单
     * @param ihModel
     * @param handler
     */
    void setDelete(IHModel ihModel, CommonHandler handler);

    /**
     * 恢复出厂设置
     * @param handler
     */
    void setRecover(CommonHandler handler);

    /**
     * 开始烹饪
     * @param ihModel
     * @param handler
     */
    void startCooking(IHModel ihModel, CommonHandler handler);

    /**
     * 停止烹饪
     * @param handler
     */
    void stopCooking(CommonHandler handler);

    /**
     * 设置智能菜单
     * @param ihModel
     * @param handler
     */
    void setMenu(IHModel ihModel, CommonHandler handler);

    /**
     * 功能设置
     * @param funcCode
     * @param handler
     */
    void setFunc(String funcCode, CommonHandler handler);

    /**
     * WIFI开关是否开启设置
     * @param isOpen
     * @param handler
     */
    void setWifiState(boolean isOpen,CommonHandler handler);
}
