/*
 * Adds one action to a nested "Quadrige3" category in a MagicDraw actions manager, creating that
 * category only when the manager has none under that id.
 */
package fr.lorlerex.quadrige3.magicdraw.menu;

import com.nomagic.actions.AMConfigurator;
import com.nomagic.actions.ActionsCategory;
import com.nomagic.actions.ActionsManager;
import com.nomagic.actions.NMAction;
import com.nomagic.magicdraw.actions.MDActionsCategory;

public class MainMenuConfigurator implements AMConfigurator {

    final String MENU_CATEGORY = "Quadrige3";
    private final NMAction action;


    public MainMenuConfigurator(NMAction action) {
        this.action = action;
    }

    @Override
    public void configure(ActionsManager mngr) {
        // The lookup returns whatever action is registered under this id, so the cast assumes it
        // is a category.
        ActionsCategory category = (ActionsCategory) mngr.getActionFor(MENU_CATEGORY);
        if (category == null) {
            category = new MDActionsCategory(MENU_CATEGORY, MENU_CATEGORY);
            // Nesting makes the category appear as a submenu.
            category.setNested(true);
            mngr.addCategory(category);
        }
        category.addAction(action);
    }

    @Override
    public int getPriority() {
        return 10;
    }

}
