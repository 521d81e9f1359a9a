/*
 * Stand-in for MagicDraw's com.nomagic.magicdraw.actions.MDActionsCategory (the host program is
 * not rebuilt): the category type that MagicDraw plug-ins create.
 */
package com.nomagic.magicdraw.actions;

import com.nomagic.actions.ActionsCategory;

public class MDActionsCategory extends ActionsCategory {

    private static final long serialVersionUID = 1L;

    public MDActionsCategory(String id, String name) {
        super(id, name);
    }
}
