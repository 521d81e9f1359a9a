package fr.lorlerex.quadrige3.ui.swing.action;

import fr.lorlerex.quadrige3.ui.swing.content.AbstractMainUIHandler;

import java.awt.event.ActionEvent;
import java.util.Locale;

/**
 * Switches the application to English (United Kingdom) and rebuilds the main frame's texts in it.
 */
public class ChangeToLocaleUKAction extends AbstractApplicationAction<AbstractMainUIHandler<?, ?>> {

    private static final long serialVersionUID = 1L;

    public ChangeToLocaleUKAction(AbstractMainUIHandler<?, ?> handler) {
        super(handler);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        getHandler().changeLocale(Locale.UK);
    }
}
