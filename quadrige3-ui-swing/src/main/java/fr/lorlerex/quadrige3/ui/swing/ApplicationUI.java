package fr.lorlerex.quadrige3.ui.swing;

import jaxx.runtime.JAXXObject;

/**
 * A screen of the application: a JAXX UI with its model and its handler.
 *
 * @param <M> the model type
 * @param <H> the handler type
 */
public interface ApplicationUI<M, H> extends JAXXObject {

    M getModel();

    H getHandler();
}
