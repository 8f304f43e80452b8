package com.galnorel.web;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Web框架配置,前缀cola.web
 */
@ConfigurationProperties(prefix = "cola.web")
public class ColaWebProperties {

}
