/*
 * Runnable demo of the menu configurators without MagicDraw: each configurator gets the same
 * ActionsManager in array order, then the categories left in the manager are walked and printed as
 * an indented tree.
 */
package fr.lorlerex.quadrige3.magicdraw.menu;

import com.nomagic.actions.AMConfigurator;
import com.nomagic.actions.ActionsCategory;
import com.nomagic.actions.ActionsManager;
import com.nomagic.actions.NMAction;

import java.awt.event.ActionEvent;

/**
 * Example: plays MagicDraw's part. It builds the main menu's actions manager, lets two
 * configurators add their action, and prints the resulting menu tree.
 */
public class MainMenuExample {

    public static void main(String[] args) {
        ActionsManager manager = new ActionsManager();
        AMConfigurator[] configurators = {
            new MainMenuConfigurator(new PrintAction("quadrige3.synchro", "Synchronize")),
            new MainMenuConfigurator(new PrintAction("quadrige3.extraction", "Extract"))
        };
        for (AMConfigurator configurator : configurators) {
            // The priority is printed before configure, so the output shows each configurator's
            // priority next to its turn.
            System.out.println("configure (priority " + configurator.getPriority() + ")");
            configurator.configure(manager);
        }
        for (ActionsCategory category : manager.getCategories()) {
            print(category, "");
        }
    }

    /**
     * Recurses through categories: each prints its name in brackets, marked "(nested)" when
     * nested, with its children two spaces deeper; any other action prints its name and ID, as in
     * "  Synchronize (quadrige3.synchro)" one level down.
     */
    private static void print(NMAction action, String indent) {
        if (action instanceof ActionsCategory) {
            ActionsCategory category = (ActionsCategory) action;
            System.out.println(indent + "[" + category.getName() + "]" + (category.isNested() ? " (nested)" : ""));
            for (NMAction child : category.getActions()) {
                print(child, indent + "  ");
            }
        } else {
            System.out.println(indent + action.getName() + " (" + action.getID() + ")");
        }
    }

    private static class PrintAction extends NMAction {

        private static final long serialVersionUID = 1L;

        PrintAction(String id, String name) {
            super(id, name);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Running the action only prints its name, for example Extract.
            System.out.println(getName());
        }
    }
}
