/*
 * Stand-in for MagicDraw's com.nomagic.actions.AMConfigurator (the host program is not rebuilt):
 * the host calls configure on each registered configurator, lowest priority first.
 */
package com.nomagic.actions;

public interface AMConfigurator {

    void configure(ActionsManager manager);

    int getPriority();
}
