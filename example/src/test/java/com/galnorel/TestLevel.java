/*
 * Enum dictionary where value() returns the constant name, giving items TestLevel.LOW and
 * TestLevel.HIGH with texts 低 and 高.
 */
package com.galnorel;

import com.galnorel.common.anno.AnnoDic;
import com.galnorel.common.interfaces.IDic;

/**
 * 注解属性全为空,编码与名称取类名,描述取全类名
 */
@AnnoDic
public enum TestLevel implements IDic {
    LOW("低"), HIGH("高");

    private final String text;

    TestLevel(String text) {
        this.text = text;
    }

    @Override
    public String value() {
        return name();
    }

    @Override
    public String text() {
        return text;
    }
}
