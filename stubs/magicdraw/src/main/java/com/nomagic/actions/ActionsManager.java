/*
 * Stand-in for MagicDraw's com.nomagic.actions.ActionsManager (the host program is not rebuilt):
 * the menu's top-level categories, searched by id.
 */
package com.nomagic.actions;

import java.util.ArrayList;
import java.util.List;

public class ActionsManager {

    private final List<ActionsCategory> categories = new ArrayList<>();

    public void addCategory(ActionsCategory category) {
        categories.add(category);
    }

    public List<ActionsCategory> getCategories() {
        return categories;
    }

    /** The category or action with that id, searched through the categories, or null. */
    public NMAction getActionFor(String id) {
        for (ActionsCategory category : categories) {
            NMAction found = find(category, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private NMAction find(NMAction action, String id) {
        if (id.equals(action.getID())) {
            return action;
        }
        if (action instanceof ActionsCategory) {
            for (NMAction child : ((ActionsCategory) action).getActions()) {
                NMAction found = find(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
