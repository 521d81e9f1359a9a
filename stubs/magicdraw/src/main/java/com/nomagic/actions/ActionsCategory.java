/*
 * Stand-in for MagicDraw's com.nomagic.actions.ActionsCategory (the host program is not rebuilt):
 * a named group of actions, shown as its own submenu when nested.
 */
package com.nomagic.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class ActionsCategory extends NMAction {

    private static final long serialVersionUID = 1L;

    private final List<NMAction> actions = new ArrayList<>();

    private boolean nested;

    public ActionsCategory(String id, String name) {
        super(id, name);
    }

    public void addAction(NMAction action) {
        actions.add(action);
    }

    public List<NMAction> getActions() {
        return actions;
    }

    public boolean isNested() {
        return nested;
    }

    public void setNested(boolean nested) {
        this.nested = nested;
    }

    /** A category is no command: choosing it only opens its submenu. */
    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
