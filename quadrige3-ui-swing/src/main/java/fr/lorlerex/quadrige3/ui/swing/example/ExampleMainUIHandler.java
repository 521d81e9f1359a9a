/*
 * Fills the example frame with texts in the current locale, after the base set-up, and builds
 * replacement frames on the same context.
 */
package fr.lorlerex.quadrige3.ui.swing.example;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;
import fr.lorlerex.quadrige3.ui.swing.content.AbstractMainUIHandler;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.nuiton.i18n.I18n;

/**
 * The example frame's handler: titles the frame and its body.
 */
public class ExampleMainUIHandler extends AbstractMainUIHandler<ApplicationUIContext, ExampleMainUI> {

    @Override
    public void afterInit(ExampleMainUI ui) {
        super.afterInit(ui);
        ui.setTitle(I18n.t("quadrige3.example.title"));
        ui.getBody().setTitle(I18n.t("quadrige3.example.body.title"));
        ui.getBody().setContentContainer(new JLabel(I18n.t("quadrige3.example.body.text"), SwingConstants.CENTER));
    }

    @Override
    protected ExampleMainUI createNewUI() {
        // Used by reloadUI on a locale change: the new frame's constructor runs its own handler's
        // afterInit, so its texts come out in the new locale.
        return new ExampleMainUI(getContext());
    }
}
