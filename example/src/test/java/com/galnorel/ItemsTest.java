/*
 * Starts the example app with modules that declare params, dictionaries and menus, then checks the
 * base_* tables. Each test uses its own H2 database name. The restart test reuses one name across
 * two starts to see which columns keep database edits and which follow the module file.
 */
package com.galnorel;

import static com.galnorel.ColaApp.column;
import static org.assertj.core.api.Assertions.assertThat;

import com.galnorel.web.ColaModuleManager;

import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 参数,数据字典与菜单的同步(任务4-6)
 */
class ItemsTest {

    private static final String PARAMS = "{'code':'pm','params':[{'code':'t_site','name':'站点','defaultValue':'A'}]}";
    private static final String DICS = "{'code':'dm','dics':[{'code':'t_dic','name':'字典','options':[{'text':'甲','value':'1'}]}]}";
    /**
     * t_top has two children, t_k1 and t_k2, and t_next is a second top-level entry.
     */
    private static final String MENUS = "{'code':'mm','menus':[{'code':'t_top','name':'顶','children':"
            + "[{'code':'t_k1','url':'/k1'},{'code':'t_k2','url':'/k2'}]},{'code':'t_next','url':'/next'}]}";

    @Test
    void paramsReachTemplatesAndReload() throws Exception {
        try (ConfigurableApplicationContext ctx = new ColaApp().module(PARAMS).start("params")) {
            assertThat(ColaApp.get(ctx, "/test/params", "text/html")).startsWith("200").contains("<p>A</p>");
            // A direct table change is not seen until loadModuleParams reloads the cached map;
            // after that the template renders B as well.
            ctx.getBean(JdbcTemplate.class).update("UPDATE base_param SET value='B' WHERE code='t_site'");
            ColaModuleManager manager = ctx.getBean(ColaModuleManager.class);
            manager.loadModuleParams();
            assertThat(manager.getParamMap()).containsEntry("t_site", "B");
            assertThat(ColaApp.get(ctx, "/test/params", "text/html")).contains("<p>B</p>");
        }
    }

    @Test
    void moduleAndEnumDictionariesAreWritten() throws Exception {
        try (ConfigurableApplicationContext ctx = new ColaApp().module(DICS).start("dics")) {
            assertThat(column(ctx, "SELECT name FROM base_dic WHERE code='t_dic'")).containsExactly("字典");
            // TestLevel's @AnnoDic is empty, so its code and name become the simple class name and
            // its description the full class name.
            assertThat(column(ctx, "SELECT description FROM base_dic WHERE code='TestLevel' AND name='TestLevel'"))
                    .containsExactly(TestLevel.class.getName());
            // Item keys are the dictionary code, a dot, then the value; enum items use the
            // constant name as value and text() as text.
            assertThat(column(ctx, "SELECT dic_key || '=' || text FROM base_dic_item ORDER BY id"))
                    .contains("t_dic.1=甲", "TestLevel.LOW=低", "TestLevel.HIGH=高");
        }
    }

    @Test
    void nestedMenusGetParentIdsAndOrderNumbers() throws Exception {
        try (ConfigurableApplicationContext ctx = new ColaApp().module(MENUS).start("menus")) {
            // Each row prints code:parent code:order_no, with the raw pid (0) when there is no
            // parent. Order numbers count within each sibling list: t_top and t_next get 0 and 1
            // at top level, and t_k1 and t_k2 get 0 and 1 under t_top.
            assertThat(column(ctx, "SELECT m.code || ':' || COALESCE(p.code, CAST(m.pid AS VARCHAR)) || ':' || m.order_no FROM base_menu m "
                    + "LEFT JOIN base_menu p ON p.id = m.pid WHERE m.code LIKE 't_%' ORDER BY m.id"))
                    .containsExactly("t_top:0:0", "t_k1:t_top:0", "t_k2:t_top:1", "t_next:0:1");
        }
    }

    @Test
    void restartKeepsDatabaseValuesAndUpdatesFromFiles() throws Exception {
        try (ConfigurableApplicationContext ctx = new ColaApp().module(PARAMS).module(DICS).module(MENUS).start("restart")) {
            JdbcTemplate jdbc = ctx.getBean(JdbcTemplate.class);
            jdbc.update("UPDATE base_param SET value='kept' WHERE code='t_site'");
            jdbc.update("UPDATE base_menu SET name='改名', order_no='9' WHERE code='t_k1'");
        }
        // Second start on the same database, where the files change the default value, names, item
        // text and one menu URL.
        ColaApp changed = new ColaApp().module(PARAMS.replace("'A'", "'C'").replace("站点", "网站"))
                .module(DICS.replace("字典", "新字典").replace("甲", "乙")).module(MENUS.replace("/k1", "/k1new"));
        try (ConfigurableApplicationContext ctx = changed.start("restart")) {
            // Expected kept,C,网站: the value set in the database survives, while the default value
            // and name follow the file.
            assertThat(column(ctx, "SELECT value || ',' || default_value || ',' || name FROM base_param WHERE code='t_site'"))
                    .containsExactly("kept,C,网站");
            assertThat(column(ctx, "SELECT name FROM base_dic WHERE code='t_dic'")).containsExactly("新字典");
            assertThat(column(ctx, "SELECT text FROM base_dic_item WHERE dic_key='t_dic.1'")).containsExactly("乙");
            // Syncing the enum items again does not duplicate them.
            assertThat(column(ctx, "SELECT dic_key FROM base_dic_item WHERE dic_key LIKE 'TestLevel.%'")).hasSize(2);
            // The URL follows the file, while the name and order edited in the database are kept.
            assertThat(column(ctx, "SELECT url || ',' || name || ',' || order_no FROM base_menu WHERE code='t_k1'"))
                    .containsExactly("/k1new,改名,9");
        }
    }
}
