package com.galnorel.common.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记实现IDic的枚举为数据字典,为空的属性由模块管理器按类名补全
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnnoDic {

    /** 字典编码 */
    String code() default "";

    /** 字典名称 */
    String name() default "";

    /** 字典描述 */
    String description() default "";
}
