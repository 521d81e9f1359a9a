/*
 * Stand-in for the JAXX runtime's jaxx.runtime.swing.CardLayout2Ext (JAXX is not served): a card
 * layout that knows the UI and the id of the container it lays out.
 */
package jaxx.runtime.swing;

import java.awt.CardLayout;

import jaxx.runtime.JAXXObject;

public class CardLayout2Ext extends CardLayout {

    private static final long serialVersionUID = 1L;

    protected final JAXXObject ui;

    protected final String containerName;

    /**
     * @param ui            the UI holding the container
     * @param containerName the container's id in the UI
     */
    public CardLayout2Ext(JAXXObject ui, String containerName) {
        this.ui = ui;
        this.containerName = containerName;
    }
}
