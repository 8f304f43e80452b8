/*
 * Starts the example app with two modules that both name SimpleAccountRealm, one of which also
 * adds an onlySsl filter and chains, then probes URLs over HTTP to see which filter answers. The
 * second test checks the startup messages for a missing realm class, a realm that is not a Spring
 * bean, and a filter class that cannot be created.
 */
package com.galnorel;

import static org.assertj.core.api.Assertions.assertThat;

import org.apache.shiro.mgt.RealmSecurityManager;
import org.apache.shiro.realm.Realm;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 模块的shiro realm,filter与chain(任务7)
 */
class ShiroTest {

    private static final String REALM = "org.apache.shiro.realm.SimpleAccountRealm";

    @Test
    void moduleChainsFiltersAndRealmsGuardTheServer() throws Exception {
        ColaApp app = new ColaApp()
                .module("{'code':'s1','shiro':{'realms':['" + REALM + "'],"
                        + "'filter':{'onlySsl':'org.apache.shiro.web.filter.authz.SslFilter'},'chain':{'/ssl/free/**':'anon','/ssl/**':'onlySsl'}}}")
                .module("{'code':'s2','shiro':{'realms':['" + REALM + "']}}");
        try (ConfigurableApplicationContext ctx = app.start("shiro")) {
            // 示例模块的链 /secure/** = authc
            assertThat(ColaApp.get(ctx, "/secure/x", "text/html")).startsWith("302 http://localhost:").contains("/login.jsp");
            // SslFilter redirects plain HTTP to an https URL.
            assertThat(ColaApp.get(ctx, "/ssl/x", "text/html")).startsWith("302 https://localhost");
            assertThat(ColaApp.get(ctx, "/free", "text/html")).startsWith("404 null");
            // 链按文件中的顺序匹配
            assertThat(ColaApp.get(ctx, "/ssl/free/x", "text/html")).startsWith("404 null");
            // Two modules naming the same realm class still leave the single Realm bean registered
            // only once.
            assertThat(ctx.getBean(RealmSecurityManager.class).getRealms()).containsOnlyOnce(ctx.getBean(Realm.class));
        }
    }

    @Test
    void missingRealmOrFilterStopsStartup() throws Exception {
        assertThat(new ColaApp().module("{'code':'r','shiro':{'realms':['com.galnorel.NoRealm']}}").failure("shiro-error"))
                .contains("模块[r]配置的shiro realm类com.galnorel.NoRealm不存在,请检查");
        assertThat(new ColaApp().module("{'code':'b','shiro':{'realms':['org.apache.shiro.realm.text.IniRealm']}}")
                .failure("shiro-error")).contains("IniRealm未注入,请使用@Bean或@Component向spring注入该Realm");
        // AccessControlFilter is abstract, so it cannot be instantiated.
        String abstractFilter = "org.apache.shiro.web.filter.AccessControlFilter";
        assertThat(new ColaApp().module("{'code':'f','shiro':{'filter':{'x':'" + abstractFilter + "'}}}").failure("shiro-error"))
                .contains("模块[f]配置的shiro filter类" + abstractFilter + "初始化失败,请检查");
    }
}
