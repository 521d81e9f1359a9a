/*
 * Builds and wires a synchronisation panel that switches between five cards: a report view, a
 * date-range choice, a start confirmation, an apply confirmation and a progress view. The
 * constructors call initialize, which fetches the SynchroUIContext model from the JAXX context and
 * creates every component. It then registers three data bindings and calls completeSetup, which
 * nests the components, activates the bindings and sets borders, icons and mnemonics; the
 * SynchroUIHandler is called before and after this sequence. The bindings keep the two date
 * pickers and the enabled state of the validate button in step with the model's import dates. Each
 * button either forwards its click to a handler method or carries an action class as a client
 * property.
 */
package fr.lorlerex.quadrige3.ui.swing.synchro;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.synchro.action.ImportSynchroApplyAction;
import fr.lorlerex.quadrige3.ui.swing.synchro.action.ImportSynchroCheckAction;
import fr.lorlerex.quadrige3.ui.swing.synchro.action.ImportSynchroStartAction;
import fr.lorlerex.quadrige3.ui.swing.synchro.action.SynchroStopAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.CardLayout2Ext;
import jaxx.runtime.swing.Table;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXLabel;
import org.nuiton.i18n.I18n;

/**
 * The root panel gets a BorderLayout during initialize, and synchroPanel is its only child, added
 * in the centre.
 */
public class SynchroUI extends JPanel implements ApplicationUI<SynchroUIContext, SynchroUIHandler>, JAXXObject {

/** Logger */
  private final static Log log =  LogFactory.getLog(SynchroUI.class);

/**
 * Binding ids, each in the form component.property; they are the keys of the bindings map and name
 * the value each binding writes.
 */
public static final String BINDING_DATA_END_DATE_EDITOR_DATE="dataEndDateEditor.date";
public static final String BINDING_VALID_CHOICE_BUTTON_ENABLED="validChoiceButton.enabled";
public static final String BINDING_DATA_START_DATE_EDITOR_DATE="dataStartDateEditor.date";

  private static final long serialVersionUID = 1L;

  /**
   * {@link JAXXObjectDescriptor} storage.
   *
   * @see #$getJAXXObjectDescriptor()
   * @see JAXXObjectDescriptor
   */
  private static final String jaxxObjectDescriptor="H4sIAAAAAAAAAN1YzXMURRTvXdjNF19JIIECYQOxDBZMIKBFGRDIJtHEABYbi5SxxN6Zzu6Q2emhp4dsagvLP8E/Qe9erPLmyfLgmYMXy3/Bsjx4tXzdMzvfs7s4cDGVzCbz+v3eR//6vdf57g9UshmaeYLbbYU5JtdbRFm/u7X1oP6EqHyZ2CrTLU4Zcr8KRVTcRmOa/97m6ML2hlCf99Tnq7RlUZOYIe3FDTRq832D2E1COEdvRDVU256v+eLFtuWwLqrvVBrqN3/9Wfxa++rbIkJtC7w7B6FU+mkFkRzcQEVd42gCLD3D8wY2G+AG080G+HtYvKsa2Lbv4xZ5ir5EQxuobGEGYBydHzxkiSH12xZHw7PrH2OTGFc4mt9hir7DSIsw5amDNaY3yDXF0RV7D1xQ7H1TbTKq1NzPT9YsS8KUOSq1qEYMjt59SYQqNTlp8wBowlsiXdrA+9SB2KJkcKGqmGmufGElDHAoDAB4ImltT8cNVCwc8dd3w78q/j4uHhO+7PDsek1l1DDECsjPdAQsEInlJ3ytI4xYlPFNiEsIOToRUeu+F6unfaVxV6lqUJssQcyQFzQZ0XPfRk0d84Jdxpz4scWCGNFAuIHrIhunKWsoT+Cs7HJqucBtZX1LSsXyiq81NLuJ64YI+mRK8qUsqnBUNQhmwpHA0XPi8aa/ZBI8wTWOGRfLVjQdSMlRJd0nGZKu7hIWBRkXICumFkAIwaXYomfY0LVqk+pq3J1KYucXUpIGBwXc9PMyKx5X48mRlHkrKhpXsakSQ0YZs/yOv2jM7inuOnYtzTFsWcZ+1LHFuGMLvmOLccfuCvWY5duBY7inuOvY9RTHPNPXfNMrATUgXO7YNV3r8jB6Kv1oPohkCFSicYbEFqMNRmx7CfIoGBo+44EoqgR7Sq1YbCBl6HSE4VD6laD0B7W5sI1KzIHXYHA72S0egsjtEydjfUIASuk/U5O//vj7D6vd5jADtk+kLg31NijaEKxFGNeF6aNuZ3C4bszfw9biNhqxiQGNUTa+MymO1TwxOAf2xoW6ItSVD7HdBIjS0G8//Tz1xYsDqLiKRg2KtVUs1q+hEd6ERDapobWt23ekR4f2huF5DH6KHJXrlGngGLrcWZK/uYr7isqIOJ0ti++7grnrlyre98XnwCNDN8kjhqH7lDucOeR5G/J2JiVvvvP1kV/+nqx9f6ebuwLEcipzeZC/0qeorJvCnmytXtdMbaVjlk0cjQbdMa1fIvB5yKuYXtPZks/PEhkqQCt47G7OA3OVqo4dCleo1GUc4jdNwI6tBzWvP7Sf/HLHdAwjCzJoUgNAGl6/Pd5JduEUA7Fma/WxUMrBmDK18FMHjmNpBxs2fA4TqP2i4ASvRutY3W0w6pgwQU13TLJXqVKDsrkrlyret4AaIbJrfKRDoOc6TWxqBgwrDcLvkz3ByZWueO5iasyx9t4v6gOQJf3qDfOeSVrU1FUwGgxGKm3BS0UVXV9p+StGISs6NddUMQUcktLLmo4N2uDooJiXOJpKB0lzODla9PO54Ju5EJjpzm5inFBU2VoVQxyDNJvB0NHPVjEWbglKjhjIPQfOZzggV2Xbj08jg0QscGEc6chRVhBirSXythweWjI4kTbZDG7ybJpJb8TJMJicgvqZKyd4eD5BITk1iexmUHHCsYT4MiM7RNw6gJLQDB+LoUFXsVj3iDKoXnelDkf3OoNdB1wbihu8dzeoNom66wIBtaEAP/c5cSrTcah4nFJjU7c25cq3e9PXj5froqwTUxQUKB4POzNzvVlQuXWrIspu5fNKr73rLsvYxMSUmutgSjRFjpbZByM02PYzdjDBmEqy6MihMosvZVfsOz2doR/ftjPJ4DxDsFGpmUxM3QM0o9zHYTig3Ws6BDKgvIdgpjdVMlIavqO8AlrKi0UPWgbXmv8fLUN3rtdEy4kw/V4F8aTLMeJlcf/VEdIlSRYh8eBpBEIe1k2NcMJauildGOrIMTG1EIevky+/Q/+Zfj2KxurL7Z1fLqiVXi1eG8VDl+oBNsW/YRy5KQaYSh02CcJ5P4FcEM/RvojwunBBPGbTEaZyI8zkRljIjXAzN8LqIBVcV+U/RrIwzg7kxa0eCBdzI1zJjXAjN8J7uRGWciMs50Z4CAj/AsjTDRtrGQAA";

  protected JButton applyButton;

  protected JXLabel applyLabel;

  protected JButton cancelApplyButton;

  protected JButton cancelStartButton;

  protected JButton clearDateButton;

  /**
   * Both date pickers are written by bindings from the model's import dates and report user edits
   * to the handler through their action listeners.
   */
  protected JXDatePicker dataEndDateEditor;

  protected JXDatePicker dataStartDateEditor;

  protected JXLabel dateLabel;

  /** UI handler */
  protected final SynchroUIHandler handler = createHandler();

  protected JPanel synchroPanel;

  /**
   * Holds whatever SynchroUIContext the context returned; every binding checks it for null first,
   * so with no model the pickers and the validate button are simply never updated.
   */
  protected SynchroUIContext model;

  protected JProgressBar progressBar;

  protected JButton reportCloseButton;

  protected JTextPane reportTextPane;

  protected JButton startButton;

  protected JXLabel startLabel;

  protected JXLabel statusLabel;

  protected JLabel statusSideLabel;

  protected JButton stopButton;

  protected JPanel synchroDatePanel;

    /** Spécialisation de CardLayout */
    protected CardLayout2Ext synchroPanelLayout;

  /**
   * Enabled by its binding only when the two import dates are both set or both empty.
   */
  protected JButton validChoiceButton;

  /**
   * Stays false until completeSetup starts; until then the addChildren methods return early and
   * the binding methods do nothing, and once true a second initialize call returns at once.
   */
  private boolean allComponentsCreated = false;

  /**
   * Ids of bindings being processed right now, used by processDataBinding to stop a binding from
   * re-entering itself.
   */
  protected List<Object> activeBindings = new ArrayList<Object>();

  protected Map<String, Object> bindingSources = new HashMap<String, Object>();

  protected Map<?, ?> previousValues = new HashMap<Object, Object>();

  /** All bindings */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

  /** Root context */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /**
   * The panel itself, stored in objectMap under "$JPanel0" so that getObjectById can return the
   * root like any other component.
   */
  private SynchroUI rootPanel = this;

  /** ALl tags (on cree à la volé) */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();

  private JPanel reportPanel;

  private JPanel startPanel;

  private JPanel applyPanel;

  private JPanel progressPanel;

  private JScrollPane reportScrollPane;

  private Table dateTable;

  private Table startTable;

  private Table applyTable;

  private Table progressTable;

  /**
   * Does not call JAXXUtil.initContext, so createModel reads the model from this panel's own
   * context rather than from a parent JAXX context.
   */
  public SynchroUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  /**
   * Decompresses the stored descriptor string on every call; nothing is cached.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /**
   * No parent context is attached, so createModel finds a model only if one is already in the
   * delegate context.
   */
  public SynchroUI() {
    initialize();
  }

  public SynchroUI(LayoutManager layout) {
    super(layout);
    initialize();
  }

  public SynchroUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    initialize();
  }

  public SynchroUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    initialize();
  }

  /**
   * The parent context must be attached before initialize, because createModel looks up the
   * SynchroUIContext during initialization.
   */
  public SynchroUI(JAXXContext parentContext,LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  public SynchroUI(JAXXContext parentContext,LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  public SynchroUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  public SynchroUI(JAXXContext parentContext,boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * Before completeSetup the binding is neither attached nor run; afterwards the binding first
   * attaches its model listeners and then refreshes the target component with the current value.
   */
  public void applyDataBinding(String bindingId) {
    if(allComponentsCreated && bindings.containsKey(bindingId)) {
      getDataBinding(bindingId).applyDataBinding();
    }
    processDataBinding(bindingId);
  }

  /**
   * Re-declared as public so that other objects can fire property-change events through this
   * panel.
   */
  public void firePropertyChange(String propertyName,Object oldValue,Object newValue) {
    super.firePropertyChange(propertyName,oldValue,newValue);
  }

  /**
   * Returns the live map, so entries put into it are seen by getObjectById.
   */
  public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  public JAXXBinding getDataBinding(String id) {
    return bindings.get(id);
  }

  /**
   * Takes a snapshot of the bindings; the array is ordered by binding id because the map is a
   * TreeMap.
   */
  public JAXXBinding[] getDataBindings() {
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  public Object getObjectById(String id) {
    return objectMap.get(id);
  }

  /**
   * Guards against re-entry: if the id is already active, for example because the binding's own
   * update fired a change that calls back here, the call is skipped unless force is true. The id
   * is added before the update and removed in finally, so a failing update does not leave the
   * binding blocked. Nested forced calls add duplicate entries, and each call removes one of them.
   */
  public void processDataBinding(String id, boolean force) {
    if(force || !activeBindings.contains(id)) {
      activeBindings.add(id);
      try {
        if(allComponentsCreated && bindings.containsKey(id)) {
          getDataBinding(id).processDataBinding();
        }
      } finally {
        activeBindings.remove(id);
      }
    }
  }

  public void processDataBinding(String id) {
    processDataBinding(id, false);
  }

  /**
   * An id that is already registered is replaced; registering neither attaches nor runs the
   * binding.
   */
  public void registerDataBinding(JAXXBinding binding) {
    bindings.put(binding.getId(), binding);
  }

  /**
   * Before completeSetup this does nothing, since bindings are not yet attached to the model.
   */
  public void removeDataBinding(String bindingId) {
    if(allComponentsCreated && bindings.containsKey(bindingId)) {
      getDataBinding(bindingId).removeDataBinding();
    }
  }

  /**
   * Unnamed variants pass a null name, so they read, write and remove the unnamed entry for the
   * given type in the delegate context.
   */
  public <T> T getContextValue(Class<T> type) {
    return delegateContext.getContextValue(type, null);
  }

  public <T> T getContextValue(Class<T> type, String name) {
    return delegateContext.getContextValue(type, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /**
   * Walks up from this panel, or from the given object, to the first ancestor container of the
   * requested class.
   */
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  public <O extends Container> O getParentContainer(Object co, Class<O> klass) {
    return SwingUtil.getParentContainer(co, klass);
  }

  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  public <T> void setContextValue(T context) {
    delegateContext.setContextValue(context, null);
  }

  public <T> void setContextValue(T context, String name) {
    delegateContext.setContextValue(context, name);
  }

/**
 * The report close button and both cancel buttons end up in handler.cancelSynchro; the stop button
 * uses an action class instead.
 */
public void doActionPerformed__on__cancelApplyButton(ActionEvent event) {
  if (log.isDebugEnabled()) {
  	log.debug(event);
  }
  handler.cancelSynchro();
}

public void doActionPerformed__on__cancelStartButton(ActionEvent event) {
  if (log.isDebugEnabled()) {
  	log.debug(event);
  }
  handler.cancelSynchro();
}

public void doActionPerformed__on__clearDateButton(ActionEvent event) {
  if (log.isDebugEnabled()) {
  	log.debug(event);
  }
  handler.clearDataDates();
}

/**
 * The property name passed to the handler is the same one the start-date and end-date bindings
 * listen on in the model.
 */
public void doActionPerformed__on__dataEndDateEditor(ActionEvent event) {
  if (log.isDebugEnabled()) {
  	log.debug(event);
  }
  handler.setDate(event, "importDataEndDate");
}

public void doActionPerformed__on__dataStartDateEditor(ActionEvent event) {
  if (log.isDebugEnabled()) {
  	log.debug(event);
  }
  handler.setDate(event, "importDataStartDate");
}

public void doActionPerformed__on__reportCloseButton(ActionEvent event) {
  if (log.isDebugEnabled()) {
  	log.debug(event);
  }
  handler.cancelSynchro();
}

  public JButton getApplyButton() {
    return applyButton;
  }

  public JXLabel getApplyLabel() {
    return applyLabel;
  }

  public JButton getCancelApplyButton() {
    return cancelApplyButton;
  }

  public JButton getCancelStartButton() {
    return cancelStartButton;
  }

  public JButton getClearDateButton() {
    return clearDateButton;
  }

  public JXDatePicker getDataEndDateEditor() {
    return dataEndDateEditor;
  }

  public JXDatePicker getDataStartDateEditor() {
    return dataStartDateEditor;
  }

  public JXLabel getDateLabel() {
    return dateLabel;
  }

  public SynchroUIHandler getHandler() {
    return handler;
  }

  public SynchroUIContext getModel() {
    return model;
  }

  public JProgressBar getProgressBar() {
    return progressBar;
  }

  public JButton getReportCloseButton() {
    return reportCloseButton;
  }

  public JTextPane getReportTextPane() {
    return reportTextPane;
  }

  public JButton getStartButton() {
    return startButton;
  }

  public JXLabel getStartLabel() {
    return startLabel;
  }

  public JXLabel getStatusLabel() {
    return statusLabel;
  }

  public JLabel getStatusSideLabel() {
    return statusSideLabel;
  }

  public JButton getStopButton() {
    return stopButton;
  }

  public JPanel getSynchroDatePanel() {
    return synchroDatePanel;
  }

  public JPanel getSynchroPanel() {
    return synchroPanel;
  }

  public CardLayout2Ext getSynchroPanelLayout() {
    return synchroPanelLayout;
  }

  public JButton getValidChoiceButton() {
    return validChoiceButton;
  }

  protected JPanel getReportPanel() {
    return reportPanel;
  }

  protected JPanel getStartPanel() {
    return startPanel;
  }

  protected JPanel getApplyPanel() {
    return applyPanel;
  }

  protected JPanel getProgressPanel() {
    return progressPanel;
  }

  protected JScrollPane getReportScrollPane() {
    return reportScrollPane;
  }

  protected Table getDateTable() {
    return dateTable;
  }

  protected Table getStartTable() {
    return startTable;
  }

  protected Table getApplyTable() {
    return applyTable;
  }

  protected Table getProgressTable() {
    return progressTable;
  }

  /**
   * Puts the prompt above, the date row in the centre and the validate button below; it is called
   * only from completeSetup, after the guard flag is set.
   */
  protected void addChildrenToSynchroDatePanel() {
    if (!allComponentsCreated) { return; }
    synchroDatePanel.add(dateLabel, BorderLayout.NORTH);
    synchroDatePanel.add(dateTable, BorderLayout.CENTER);
    synchroDatePanel.add(validChoiceButton, BorderLayout.SOUTH);
  }

  /**
   * The string constraints are the card names that synchroPanelLayout uses to switch between the
   * five views.
   */
  protected void addChildrenToSynchroPanel() {
    if (!allComponentsCreated) { return; }
    synchroPanel.add(reportPanel, "reportCard");
    synchroPanel.add(synchroDatePanel, "dateChoiceCard");
    synchroPanel.add(startPanel, "validStartCard");
    synchroPanel.add(applyPanel, "validApplyCard");
    synchroPanel.add(progressPanel, "progressCard");
  }

  /**
   * No listener is attached; the button only carries ImportSynchroApplyAction under the
   * "applicationAction" client property key.
   */
  protected void createApplyButton() {
    objectMap.put("applyButton", applyButton = new JButton());
    applyButton.setName("applyButton");
    applyButton.setText(I18n.t("quadrige3.common.validate", new Object[]{})); // NOI18N
    applyButton.setToolTipText(I18n.t("quadrige3.synchro.valid.apply.tip", new Object[]{})); // NOI18N
    applyButton.putClientProperty("applicationAction",ImportSynchroApplyAction.class); // NOI18N
  }

  protected void createApplyLabel() {
    objectMap.put("applyLabel", applyLabel = new JXLabel());
    applyLabel.setName("applyLabel");
    applyLabel.setText(I18n.t("quadrige3.synchro.valid.apply.label", new Object[]{})); // NOI18N
  }

  protected void createCancelApplyButton() {
    objectMap.put("cancelApplyButton", cancelApplyButton = new JButton());
    cancelApplyButton.setName("cancelApplyButton");
    cancelApplyButton.setText(I18n.t("quadrige3.common.cancel", new Object[]{})); // NOI18N
    cancelApplyButton.setToolTipText(I18n.t("quadrige3.synchro.cancel.tip", new Object[]{})); // NOI18N
    // The listener calls the method named by this string, so renaming
    // doActionPerformed__on__cancelApplyButton requires changing the string too.
    cancelApplyButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__cancelApplyButton"));
  }

  protected void createCancelStartButton() {
    objectMap.put("cancelStartButton", cancelStartButton = new JButton());
    cancelStartButton.setName("cancelStartButton");
    cancelStartButton.setText(I18n.t("quadrige3.common.cancel", new Object[]{})); // NOI18N
    cancelStartButton.setToolTipText(I18n.t("quadrige3.synchro.cancel.tip", new Object[]{})); // NOI18N
    cancelStartButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__cancelStartButton"));
  }

  protected void createClearDateButton() {
    objectMap.put("clearDateButton", clearDateButton = new JButton());
    clearDateButton.setName("clearDateButton");
    clearDateButton.setText(I18n.t("quadrige3.synchro.date.reset.label", new Object[]{})); // NOI18N
    clearDateButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__clearDateButton"));
  }

  protected void createDataEndDateEditor() {
    objectMap.put("dataEndDateEditor", dataEndDateEditor = new JXDatePicker());
    dataEndDateEditor.setName("dataEndDateEditor");
    dataEndDateEditor.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__dataEndDateEditor"));
  }

  protected void createDataStartDateEditor() {
    objectMap.put("dataStartDateEditor", dataStartDateEditor = new JXDatePicker());
    dataStartDateEditor.setName("dataStartDateEditor");
    dataStartDateEditor.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__dataStartDateEditor"));
  }

  protected void createDateLabel() {
    objectMap.put("dateLabel", dateLabel = new JXLabel());
    dateLabel.setName("dateLabel");
    dateLabel.setText(I18n.t("quadrige3.synchro.date.choice.label", new Object[]{})); // NOI18N
  }

  /**
   * Runs during field initialization, before any constructor body, so that initialize can already
   * call beforeInit; an override therefore cannot rely on its own subclass fields being set.
   */
  protected SynchroUIHandler createHandler() {
    return new SynchroUIHandler();
  }

  /**
   * The model may be null when the context holds no SynchroUIContext; it is stored under "model"
   * in objectMap either way.
   */
  protected void createModel() {
    objectMap.put("model", model = getContextValue(SynchroUIContext.class));
  }

  protected void createProgressBar() {
    objectMap.put("progressBar", progressBar = new JProgressBar());
    progressBar.setName("progressBar");
  }

  protected void createReportCloseButton() {
    objectMap.put("reportCloseButton", reportCloseButton = new JButton());
    reportCloseButton.setName("reportCloseButton");
    reportCloseButton.setText(I18n.t("quadrige3.common.close", new Object[]{})); // NOI18N
    reportCloseButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__reportCloseButton"));
  }

  protected void createReportTextPane() {
    objectMap.put("reportTextPane", reportTextPane = new JTextPane());
    reportTextPane.setName("reportTextPane");
    // Read-only and non-opaque; completeSetup also gives it a fully transparent background, so the
    // report text is drawn over the surrounding panel.
    reportTextPane.setOpaque(false);
    reportTextPane.setEditable(false);
  }

  protected void createStartButton() {
    objectMap.put("startButton", startButton = new JButton());
    startButton.setName("startButton");
    startButton.setText(I18n.t("quadrige3.common.validate", new Object[]{})); // NOI18N
    startButton.setToolTipText(I18n.t("quadrige3.synchro.valid.start.tip", new Object[]{})); // NOI18N
    // Tagged with ImportSynchroStartAction under the "applicationWorkerAction" key rather than the
    // "applicationAction" key used by the apply button.
    startButton.putClientProperty("applicationWorkerAction",ImportSynchroStartAction.class); // NOI18N
  }

  protected void createStartLabel() {
    objectMap.put("startLabel", startLabel = new JXLabel());
    startLabel.setName("startLabel");
    startLabel.setText(I18n.t("quadrige3.synchro.valid.start.label", new Object[]{})); // NOI18N
  }

  protected void createStatusLabel() {
    objectMap.put("statusLabel", statusLabel = new JXLabel());
    statusLabel.setName("statusLabel");
  }

  protected void createStatusSideLabel() {
    objectMap.put("statusSideLabel", statusSideLabel = new JLabel());
    statusSideLabel.setName("statusSideLabel");
  }

  protected void createStopButton() {
    objectMap.put("stopButton", stopButton = new JButton());
    stopButton.setName("stopButton");
    stopButton.setText(I18n.t("quadrige3.common.cancel", new Object[]{})); // NOI18N
    stopButton.setToolTipText(I18n.t("quadrige3.synchro.cancel.tip", new Object[]{})); // NOI18N
    // Unlike the cancel buttons, stop is wired through the SynchroStopAction client property and
    // not to handler.cancelSynchro.
    stopButton.putClientProperty("applicationWorkerAction",SynchroStopAction.class); // NOI18N
  }

  protected void createSynchroDatePanel() {
    objectMap.put("synchroDatePanel", synchroDatePanel = new JPanel());
    synchroDatePanel.setName("synchroDatePanel");
    synchroDatePanel.setLayout(new BorderLayout());
  }

  protected void createSynchroPanel() {
    objectMap.put("synchroPanel", synchroPanel = new JPanel());
    synchroPanel.setName("synchroPanel");
    // Requires createSynchroPanelLayout to have run first; otherwise the field is still null and
    // the panel gets no card layout.
    synchroPanel.setLayout(synchroPanelLayout);
  }

  protected void createSynchroPanelLayout() {
    // The layout is given this panel and the id "synchroPanel" of the container it manages.
    objectMap.put("synchroPanelLayout", synchroPanelLayout = new CardLayout2Ext(this,"synchroPanel"));
  }

  protected void createValidChoiceButton() {
    objectMap.put("validChoiceButton", validChoiceButton = new JButton());
    validChoiceButton.setName("validChoiceButton");
    validChoiceButton.setText(I18n.t("quadrige3.common.validate", new Object[]{})); // NOI18N
    validChoiceButton.setToolTipText(I18n.t("quadrige3.synchro.date.choice.validate.tip", new Object[]{})); // NOI18N
    // Tagged with ImportSynchroCheckAction; its enabled state is driven by the
    // BINDING_VALID_CHOICE_BUTTON_ENABLED binding.
    validChoiceButton.putClientProperty("applicationWorkerAction",ImportSynchroCheckAction.class); // NOI18N
  }

  /** Assembles the created components and applies their properties. */
  private void completeSetup() {
    // Must be set first: the addChildren methods and the binding calls below return or do nothing
    // while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
  	log.debug(this);
    }
    add(synchroPanel);
    addChildrenToSynchroPanel();
    // The report card has the scrolling text in the centre and the close button below it.
    reportPanel.add(reportScrollPane, BorderLayout.CENTER);
    reportPanel.add(reportCloseButton, BorderLayout.SOUTH);
    // The text pane goes into the viewport, so long reports scroll instead of enlarging the card.
    reportScrollPane.getViewport().add(reportTextPane);
    addChildrenToSynchroDatePanel();
    // One row: the reset button has weight 0 and keeps its preferred width, while the two date
    // pickers each have weightx 0.5, so they split any spare width equally.
    dateTable.add(clearDateButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    dateTable.add(dataStartDateEditor, new GridBagConstraints(1, 0, 1, 1, 0.5, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    dateTable.add(dataEndDateEditor, new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    // Added with no constraint, so BorderLayout places the label in the centre, above the button
    // row in the south.
    startPanel.add(startLabel);
    startPanel.add(startTable, BorderLayout.SOUTH);
    // Cancel and validate each take weightx 0.5 and so share the row width equally; the apply card
    // below repeats this layout.
    startTable.add(cancelStartButton, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    startTable.add(startButton, new GridBagConstraints(1, 0, 1, 1, 0.5, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    applyPanel.add(applyLabel);
    applyPanel.add(applyTable, BorderLayout.SOUTH);
    applyTable.add(cancelApplyButton, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    applyTable.add(applyButton, new GridBagConstraints(1, 0, 1, 1, 0.5, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    progressPanel.add(progressTable, BorderLayout.CENTER);
    // Three rows: the side label (weight 0) and the status text (weightx 1.0, which takes all
    // spare width) share row 0, while the progress bar and the stop button each span both columns,
    // in rows 1 and 2.
    progressTable.add(statusSideLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    progressTable.add(statusLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    progressTable.add(progressBar, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    progressTable.add(stopButton, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));

    // Bindings are activated only after the component tree is complete, so each one can attach its
    // listeners and push the current model dates into the pickers and the button.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
reportScrollPane.setBorder(null);
reportTextPane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
// The alpha of 0 makes the background fully transparent, which matches setOpaque(false) from
// createReportTextPane.
reportTextPane.setBackground(new Color(0,0,0,0));
// The editor kit comes from the handler; it replaces the text pane's default kit.
reportTextPane.setEditorKit(handler.getNewWrapEditorKit());
// The mnemonic is the first character of the translated mnemonic key, with 'Z' passed as the
// default; the other buttons below follow the same pattern.
reportCloseButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("quadrige3.common.close.mnemonic", new Object[]{}), 'Z'));
reportCloseButton.setIcon(SwingUtil.createActionIcon( "close-dialog")); // NOI18N
dateLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4)); dateLabel.setLineWrap(true);
clearDateButton.setIcon(SwingUtil.createActionIcon( "reset")); // NOI18N
validChoiceButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("quadrige3.common.validate.mnemonic", new Object[]{}), 'Z'));
validChoiceButton.setIcon(SwingUtil.createActionIcon( "update-referential")); // NOI18N
startLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4)); startLabel.setLineWrap(true);
cancelStartButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("quadrige3.common.cancel.mnemonic", new Object[]{}), 'Z'));
cancelStartButton.setIcon(SwingUtil.createActionIcon( "cancel")); // NOI18N
startButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("quadrige3.common.validate.mnemonic", new Object[]{}), 'Z'));
startButton.setIcon(SwingUtil.createActionIcon( "validate")); // NOI18N
applyLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4)); applyLabel.setLineWrap(true);
cancelApplyButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("quadrige3.common.cancel.mnemonic", new Object[]{}), 'Z'));
cancelApplyButton.setIcon(SwingUtil.createActionIcon( "cancel")); // NOI18N
applyButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("quadrige3.common.validate.mnemonic", new Object[]{}), 'Z'));
applyButton.setIcon(SwingUtil.createActionIcon( "validate")); // NOI18N
statusLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4)); statusLabel.setLineWrap(true);
// Starts in determinate mode.
progressBar.setIndeterminate(false);
stopButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("quadrige3.common.cancel.mnemonic", new Object[]{}), 'Z'));
stopButton.setIcon(SwingUtil.createActionIcon( "cancel")); // NOI18N
  }

  /** <strong>Internal method only used by JAXX.</strong> */
  private void initialize() {
    // Makes a repeated call do nothing once completeSetup has run.
    if(allComponentsCreated) return;
    if (log.isDebugEnabled()) {
  	log.debug(this);
    }
    // beforeInit runs before any component exists, and afterInit only after the bindings are
    // active and the layout is complete.
    handler.beforeInit(this);
    objectMap.put("$JPanel0", rootPanel);
    // The model is created first, before any component or binding that reads it.
    createModel();
    // The layout must exist before createSynchroPanel installs it on the panel.
    createSynchroPanelLayout();
    createSynchroPanel();
    objectMap.put("$JPanel1", reportPanel = new JPanel());
    reportPanel.setName("$JPanel1");
    reportPanel.setLayout(new BorderLayout());
    objectMap.put("$JScrollPane0", reportScrollPane = new JScrollPane());
    reportScrollPane.setName("$JScrollPane0");
    createReportTextPane();
    createReportCloseButton();
    createSynchroDatePanel();
    createDateLabel();
    objectMap.put("$Table0",dateTable = new Table());
    dateTable.setName("$Table0");
    createClearDateButton();
    createDataStartDateEditor();
    createDataEndDateEditor();
    createValidChoiceButton();
    objectMap.put("$JPanel2", startPanel = new JPanel());
    startPanel.setName("$JPanel2");
    startPanel.setLayout(new BorderLayout());
    createStartLabel();
    objectMap.put("$Table1",startTable = new Table());
    startTable.setName("$Table1");
    createCancelStartButton();
    createStartButton();
    objectMap.put("$JPanel3", applyPanel = new JPanel());
    applyPanel.setName("$JPanel3");
    applyPanel.setLayout(new BorderLayout());
    createApplyLabel();
    objectMap.put("$Table2",applyTable = new Table());
    applyTable.setName("$Table2");
    createCancelApplyButton();
    createApplyButton();
    objectMap.put("$JPanel4", progressPanel = new JPanel());
    progressPanel.setName("$JPanel4");
    progressPanel.setLayout(new BorderLayout());
    objectMap.put("$Table3",progressTable = new Table());
    progressTable.setName("$Table3");
    createStatusSideLabel();
    createStatusLabel();
    createProgressBar();
    createStopButton();
    // The root panel takes the same "$JPanel0" name under which it is stored in objectMap.
    this.setName("$JPanel0");
    this.setLayout(new BorderLayout());

    // Bindings are registered before completeSetup because completeSetup activates whatever is in
    // the bindings map at that moment.
    registerDefaultBindings();

    completeSetup();
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {
            //Data bindings installation
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DATA_START_DATE_EDITOR_DATE, true) {
      public void applyDataBinding() {
        if(model != null) {
          model.addPropertyChangeListener("importDataStartDate",this);
        }
      }
      public void processDataBinding() {
        if(model != null) {
          dataStartDateEditor.setDate(model.getImportDataStartDate());
        }
      }
      public void removeDataBinding() {
        if(model != null) {
          model.removePropertyChangeListener("importDataStartDate",this);
        }
      }
    });

    // Mirrors the start-date binding for "importDataEndDate" and the end picker.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DATA_END_DATE_EDITOR_DATE, true) {
      public void applyDataBinding() {
        if(model != null) {
          model.addPropertyChangeListener("importDataEndDate",this);
        }
      }
      public void processDataBinding() {
        if(model != null) {
          dataEndDateEditor.setDate(model.getImportDataEndDate());
        }
      }
      public void removeDataBinding() {
        if(model != null) {
          model.removePropertyChangeListener("importDataEndDate",this);
        }
      }
    });

    // Listens on both date properties, so a change to either date re-evaluates the button.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALID_CHOICE_BUTTON_ENABLED, true, true) {
      public void applyDataBinding() {
        if(model != null) {
          model.addPropertyChangeListener("importDataStartDate",this);
        }
        if(model != null) {
          model.addPropertyChangeListener("importDataEndDate",this);
        }
      }
      public void processDataBinding() {
        if(model != null) {
          // Enabled when the two null tests agree: with a start date but no end date, false XOR
          // true is true, compared with false gives false, so the button is disabled; with both
          // dates empty, false XOR false is false, so the button is enabled.
          validChoiceButton.setEnabled(((model.getImportDataStartDate() == null) ^ (model.getImportDataEndDate() == null) ) == false);
        }
      }
      public void removeDataBinding() {
        if(model != null) {
          model.removePropertyChangeListener("importDataStartDate",this);
        }
        if(model != null) {
          model.removePropertyChangeListener("importDataEndDate",this);
        }
      }
    });

  }
}
