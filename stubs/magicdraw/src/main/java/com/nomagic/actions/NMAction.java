/*
 * Stand-in for MagicDraw's com.nomagic.actions.NMAction (the host program is not rebuilt):
 * a Swing action known by an id and shown under a name.
 */
package com.nomagic.actions;

import javax.swing.AbstractAction;

public abstract class NMAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final String id;

    public NMAction(String id, String name) {
        super(name);
        this.id = id;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return (String) getValue(NAME);
    }
}
