/*
 * Checks that two MainMenuConfigurator instances configuring one ActionsManager place both actions
 * in a single nested category with id "Quadrige3", in the order configured, and that the priority
 * is 10.
 */
package fr.lorlerex.quadrige3.magicdraw.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nomagic.actions.ActionsCategory;
import com.nomagic.actions.ActionsManager;
import com.nomagic.actions.NMAction;

import java.awt.event.ActionEvent;
import java.util.List;

import org.junit.jupiter.api.Test;

class MainMenuConfiguratorTest {

    /**
     * Anonymous action with an empty body whose id doubles as its name, enough to be placed in a
     * menu.
     */
    private static NMAction action(String id) {
        return new NMAction(id, id) {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        };
    }

    @Test
    void configuratorsShareOneNestedCategory() {
        ActionsManager manager = new ActionsManager();
        NMAction first = action("first");
        NMAction second = action("second");
        MainMenuConfigurator configurator = new MainMenuConfigurator(first);

        configurator.configure(manager);
        new MainMenuConfigurator(second).configure(manager);

        List<ActionsCategory> categories = manager.getCategories();
        assertEquals(1, categories.size());
        ActionsCategory category = categories.get(0);
        assertEquals("Quadrige3", category.getID());
        assertTrue(category.isNested());
        // Actions appear in the order of the configure calls: first, then second.
        assertEquals(List.of(first, second), category.getActions());
        assertEquals(10, configurator.getPriority());
    }
}
