/*
 * Starts the example app with hand-built modules to check load order, duplicate module codes,
 * version bookkeeping across restarts, and startup failures with their messages. Scripts insert
 * into a t_log table so the order they ran in can be read back by id.
 */
package com.galnorel;

import static com.galnorel.ColaApp.column;
import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 模块加载,冲突检查与版本脚本(任务1-3)
 */
class ModulesTest {

    /**
     * Creates the log table; any log insert that runs before it makes startup fail.
     */
    private static final String LOG = "CREATE TABLE t_log(id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(20));";

    private static String log(String name) {
        return "INSERT INTO t_log(name) VALUES('" + name + "');";
    }

    @Test
    void modulesRunInAscendingOrderAndRepeatedCodeIsSkipped() throws Exception {
        // 找到的顺序为b,c,a,a;按order执行a(建表),c,b(无order排最后);第二个a若被加载会先于建表执行而失败
        ColaApp app = new ColaApp()
                .module("{'code':'b'}", "0.0.0", log("b"))
                .module("{'code':'c','order':2}", "0.0.0", log("c"))
                .module("{'code':'a','order':1}", "0.0.0", LOG)
                .module("{'code':'a','order':0}", "0.0.0", log("repeated"));
        try (ConfigurableApplicationContext ctx = app.start("order")) {
            assertThat(column(ctx, "SELECT name FROM t_log ORDER BY id")).containsExactly("c", "b");
        }
    }

    @Test
    void versionScriptsRunOnceInListedOrder() throws Exception {
        // The listed order 1.0.0, 0.9.0, 1.1.0 is kept rather than sorted. 1.1.0 has no script
        // file, yet it is still recorded in base_module_version.
        String json = "{'code':'v','versions':[{'version':'1.0.0'},{'version':'0.9.0'},{'version':'1.1.0'}]}";
        // 0.0.0 is not listed but runs first and creates the table, so the log reads 1.0.0 then
        // 0.9.0.
        try (ConfigurableApplicationContext ctx = new ColaApp()
                .module(json, "0.0.0", LOG, "1.0.0", log("1.0.0"), "0.9.0", log("0.9.0")).start("versions")) {
            assertThat(column(ctx, "SELECT name FROM t_log ORDER BY id")).containsExactly("1.0.0", "0.9.0");
        }
        // 再次启动只执行后加的版本,重跑0.0.0会因表已存在而失败
        String later = json.replace("]", ",{'version':'2.0.0'}]");
        try (ConfigurableApplicationContext ctx = new ColaApp().module(later, "0.0.0", LOG, "1.0.0", log("1.0.0"),
                "0.9.0", log("0.9.0"), "2.0.0", log("2.0.0")).start("versions")) {
            assertThat(column(ctx, "SELECT name FROM t_log ORDER BY id")).containsExactly("1.0.0", "0.9.0", "2.0.0");
            // Versions from the first start are not run again; only 2.0.0 is added.
            assertThat(column(ctx, "SELECT version FROM base_module_version WHERE module_code='v' ORDER BY id"))
                    .containsExactly("1.0.0", "0.9.0", "1.1.0", "2.0.0");
            // The example application's own module is recorded next to v.
            assertThat(column(ctx, "SELECT code FROM base_module")).contains("v", "example");
        }
    }

    @Test
    void conflictingCodesStopStartup() throws Exception {
        // Each case has two modules reusing one code, and the message names the second module.
        assertThat(new ColaApp().module("{'code':'p1','params':[{'code':'same'}]}")
                .module("{'code':'p2','params':[{'code':'same'}]}").failure("conflicts"))
                .contains("模块参数编码重复,请检查. [p2.same]");
        assertThat(new ColaApp().module("{'code':'d1','dics':[{'code':'dc','options':[{'text':'x','value':'1'}]}]}")
                .module("{'code':'d2','dics':[{'code':'dc','options':[{'text':'y','value':'1'}]}]}").failure("conflicts"))
                .contains("模块内置字典项重复,请检查. [d2]-[dc.1]");
        assertThat(new ColaApp().module("{'code':'m1','menus':[{'code':'top','children':[{'code':'kid'}]}]}")
                .module("{'code':'m2','menus':[{'code':'top2','children':[{'code':'kid'}]}]}").failure("conflicts"))
                .contains("模块内置菜单重复,请检查. [m2]-[kid]");
    }

    @Test
    void invalidFileOrFailingScriptStopsStartup() throws Exception {
        // A file with no code and a file that is a JSON array both stop startup with a message
        // naming cola-module.json.
        assertThat(new ColaApp().module("{'name':'no code'}").failure("invalid"))
                .contains("模块文件缺少模块编码code", "cola-module.json");
        assertThat(new ColaApp().module("[1]").failure("invalid")).contains("模块文件格式错误", "cola-module.json");
        // 失败的脚本整体回滚,下次启动重试该模块
        String insert = "INSERT INTO base_dic(code, name) VALUES('rolled', 'r');";
        // The first insert succeeds on its own, but the whole script is rolled back when the
        // second hits a missing table. No version is recorded, so the next start on the same
        // database runs it again.
        assertThat(new ColaApp().module("{'code':'f'}", "0.0.0", insert + "INSERT INTO no_such_table VALUES(1);")
                .failure("rollback")).contains("脚本执行失败:[", "0.0.0.sql");
        try (ConfigurableApplicationContext ctx = new ColaApp().module("{'code':'f'}", "0.0.0", insert).start("rollback")) {
            assertThat(column(ctx, "SELECT name FROM base_dic WHERE code='rolled'")).containsExactly("r");
        }
    }
}
