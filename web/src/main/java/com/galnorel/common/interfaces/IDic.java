package com.galnorel.common.interfaces;

/**
 * 数据字典项,由枚举实现,配合{@link com.galnorel.common.anno.AnnoDic}同步到字典表
 */
public interface IDic {

    /**
     * @return 字典项的值
     */
    String value();

    /**
     * @return 字典项的显示文本
     */
    String text();
}
