/*
 * Builds the application's main Swing window: a frame with a menu bar (exit item, locale submenu,
 * help button), a central titled body panel, and a status panel along the bottom that holds a
 * toolbar with the authentication label, sync widget and validator widget. Every constructor ends
 * in initialize, which creates each component and records it in $objectMap under its name, then
 * registers four data bindings. completeSetup then sets allComponentsCreated, assembles the
 * component tree, applies the bindings, and sets icons, mnemonics and the enabled state of each
 * locale item. The bindings listen to the busy, configuration, authenticationLabel and
 * authenticationToolTipText properties of the ApplicationUIContext model and push their values
 * into busyBlockLayerUI and authenticationLabel. Closing the window is routed to the exit item's
 * action, and all context lookups go through delegateContext.
 */
package fr.lorlerex.quadrige3.ui.swing.content;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.action.ChangeToLocaleESAction;
import fr.lorlerex.quadrige3.ui.swing.action.ChangeToLocaleFRAction;
import fr.lorlerex.quadrige3.ui.swing.action.ChangeToLocaleUKAction;
import fr.lorlerex.quadrige3.ui.swing.action.CloseApplicationAction;
import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroWidget;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.BlockingLayerUI;
import jaxx.runtime.swing.StatusMessagePanel;
import jaxx.runtime.validator.swing.SwingValidatorMessageWidget;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.swingx.JXTitledPanel;
import org.nuiton.i18n.I18n;

/**
 * Abstract main frame parameterised by its handler type H; it is at once a JFrame, an
 * ApplicationUI over ApplicationUIContext, and a JAXXObject that owns its components, bindings and
 * context.
 */
public abstract class MainUI<H extends AbstractMainUIHandler<? extends ApplicationUIContext, ?>> extends JFrame implements ApplicationUI<ApplicationUIContext, H>, JAXXObject {

    public static final String BINDING_AUTHENTICATION_LABEL_TEXT = "authenticationLabel.text";

    public static final String BINDING_AUTHENTICATION_LABEL_TOOL_TIP_TEXT = "authenticationLabel.toolTipText";

    public static final String BINDING_BUSY_BLOCK_LAYER_UI_BLOCK = "busyBlockLayerUI.block";

    public static final String BINDING_BUSY_BLOCK_LAYER_UI_BLOCKING_COLOR = "busyBlockLayerUI.blockingColor";

    /**
     * Compressed form of this object's JAXX descriptor; its only reader in this class is
     * $getJAXXObjectDescriptor, which decodes it on each call.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVXzW8bRRSfuHFSpy2EpA2tKFUSWilR200/hKiUCpq4duvETqqsDRU5mPHu2J5mvbOdmW0cRSD+BP4EuHNB4sYJceDMgQOIG1wR4sAV8WZ3veu1N7ZpmipdWTPv/d7n/N7M13+itOBo4RlutzXu2pK2iLax9vTpdu0ZMeRDIgxOHck48v+NpVBqF50xw3Uh0Tu7RaW+EqivZFnLYTaxu7RXi2hKyAOLiCYhUqK34xqGECt6uL3adlzeQQ2dSkL98u+/Ul+Yn3+VQqjtgHczEMr8MK0okvEiSlFTohmw9AKvWNhugBuc2g3w95xay1pYiC3cIs/RZ2iyiCYczAFMosXRQ/YwPP22I1Gmhamd5wAp0Y0612idkxbh2nMXm5w2yF3NpZrYBx80g9kSILUSaFQKjuOBTEiUbjGTWBLdGay+5jgWNbCkDLSzCqstI5DpmisO1i1m7BXxAeGVAsQUy5wP4knAj0Ao0h9vEduV6LzKUjsQ3ijB2jrmkdRZJZWnFsm1KWTtQp90QZKWks1EjimVbBNqQYrMwBbk6Y0+tbjKTK9KZVPtvKk+F4+Wyu+MIpXTE6QyNSYla0GsvSkoM2bBctzBWezKJpQyKEcR11T9ZmKK3qKSXwjVzl/twF3VCXQehra6JdGVJIORRBzjnDiwjSZnH1GzoU7e3cFNE0hrerfWcK9uq73luNzcC2xRU+2WiBC4QTou3Iv1WSgVeKCr74eJqnH806LJ9h8TCw7VbCwj6y7Uxo5XYLzGzAOJFhhvaM+AvfYkc3z5trbxtEylRcwn2PYrEKlNCImlCxx3LeFs6N5e4GG3MkdvxcSB3rSI3iL+GdtFae7CskQXd/sZcQe2fC682MOFCtDb/Xdu9ufvfvs23yHA82D7QqJoF38DMTmcOYRLqky/7rOfK6m1UsLO6i7KCGIB+XvkfjnBMT3YBufAnnc6NaWuPcaiCRDpyV+//2Huk59OoVQeTVkMm3ms5AsoI5scssAss+188MDz6Oz+afhOw/9TEk26ghQU76F0HVsCkpWuKQYC6jiEBigp4lta1qhYB/ZaWv4U+rsWMFSWWQxO43vdcvATiK9OGy73Dl5nCSRjxAZIbUjz5YQ0h7HWMj/+M6t/86CT6jEI/dKR4lG60x+jCWpb1CbetAkGSeJ0OeMI4posGhhJIwQlcLcTMO4D7/uwL7NjkD+T1LFryazFBNmG4nsJgfoebnjTSHu4Xd3aLj8ubD2qbm9Vs8VtPQdJUXhFL1r1awt1D7BhVhX/09v37JJNWsymBhy/iHEUiqa4ViMwGrRWKDNTxdHgWjN8L7OHg2kLe3KaF9xar7pmqPRBr0z5YkGDGUoYEtNvb5MAVawOMdllBuTh2sD2iND8vAHfqGkLx/qogMF+telx19LhYpJQEJGXHCW4mFiM2HwdVo/xvnosJ1k2uoZfV11iyctIjm1hYUnCUOeHYUUha8kh91s/OvC+W8L/b8brwxzO77yqtvRAy6wDO6gtJ5WTN+s8zGtiquJuRpm9M7CZeoLzswsmiY1rMP9Uzy8k3RoVaRZsGIW2QYBCsWEQR/owS4t1Xs3vLC4nVinhynUCdapsnkidKpvD6+TujV6nyubL1AmCezV1Inb10fqodapsnkCdcvqJ1CmnD6+TuueMWqec/jJ1guBeUZ1ENaePWqecPqxOp9QViXGT8CfgvlReda5WEy3MG7CGFg5tsj/vXePwvtTANSLF0q0b8/7fu+qelanDPU6quDoAiZeD8F00zK9UWJBrPTe2tf63knfTOyPh1VGmTtnTuj5QqxyJLiWnMulJNsI16mydGa7oSWUS/hGvnxFMTKt3TQnOCT/Qg9fHuORuopXgfTJCE8THtzJx02/xTqvfGNjqnbdW2OTxaiQO/1BHUifJ+fABN0JSJpqENppgaea+f5mex1JyWnMleb8Pe0x9p0ZATe9TUzbV9i8vDzJOvZy+dh+qjedr1DaBqo5wam4onlr+XX3+SEa4dGyEy8dGuHJshPljI9wFhP8APEXg+b0UAAA=";

    private static final Log log = LogFactory.getLog(MainUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Ids of bindings currently being processed, used by processDataBinding as a re-entry guard so
     * a binding whose update fires the property it listens to does not recurse into itself.
     */
    protected List<Object> $activeBindings = new ArrayList<>();

    protected Map<String, Object> $bindingSources = new HashMap<>();

    /**
     * Registered bindings keyed by id; being a TreeMap, getDataBindings and completeSetup iterate
     * them in sorted id order, e.g. "authenticationLabel.text" before "busyBlockLayerUI.block".
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

    /**
     * Name-to-object table filled by initialize and every create method, using the same string
     * passed to setName, so getObjectById("status") returns the same component whose getName() is
     * "status".
     */
    protected Map<String, Object> $objectMap = new HashMap<>();

    protected Map<?, ?> $previousValues = new HashMap<>();

    /**
     * False until completeSetup starts; while false, the addChildren methods and the binding
     * apply/process/remove calls do nothing, and once true a second initialize call returns at
     * once.
     */
    private boolean allComponentsCreated;

    /**
     * Backing store for every getContextValue, setContextValue and removeContextValue overload;
     * createModel reads the ApplicationUIContext from it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected JLabel authenticationLabel;

    protected JXTitledPanel body;

    protected JToolBar bottomBar;

    protected BlockingLayerUI busyBlockLayerUI;

    /**
     * Alias of this frame, stored in $objectMap as "mainFrame" and used when attaching the menu
     * bar, setting the size and adding the window listener.
     */
    protected MainUI<H> mainFrame = this;

    protected JMenuBar menu;

    protected JMenu menuChangeLocale;

    protected JMenuItem menuChangeLocaleES;

    protected JMenuItem menuChangeLocaleFR;

    protected JMenuItem menuChangeLocaleUK;

    protected JMenuItem menuFileExit;

    /**
     * Read once by createModel; the bindings read it through getModel and skip all work while it
     * is null.
     */
    protected ApplicationUIContext model;

    protected JButton showHelp;

    protected StatusMessagePanel status;

    protected SynchroWidget synchroWidget;

    protected SwingValidatorMessageWidget validatorMessageWidget;

    private JToolBar.Separator jToolBarSeparator0;

    private JToolBar.Separator jToolBarSeparator1;

    /**
     * Registers the context on this frame and makes this frame the context's main UI before
     * initialize, whose first step (createModel) reads the ApplicationUIContext from this frame's
     * context.
     */
    public MainUI(ApplicationUIContext context) {
        ApplicationUIUtil.setApplicationContext(this, context);
        context.setMainUI(this);
        initialize();
    }

    public MainUI(String title, GraphicsConfiguration graphicsConfiguration) {
        super(title, graphicsConfiguration);
        initialize();
    }

    public MainUI(JAXXContext parentContext, String title, GraphicsConfiguration graphicsConfiguration) {
        super(title, graphicsConfiguration);
        // The parent context is attached before initialize so that lookups made during component
        // creation can reach it.
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public MainUI(String title) {
        super(title);
        initialize();
    }

    public MainUI(JAXXContext parentContext, String title) {
        super(title);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public MainUI(GraphicsConfiguration graphicsConfiguration) {
        super(graphicsConfiguration);
        initialize();
    }

    public MainUI(JAXXContext parentContext, GraphicsConfiguration graphicsConfiguration) {
        super(graphicsConfiguration);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public MainUI() {
        initialize();
    }

    public MainUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * Returns the JAXX object descriptor, decoded from its compressed form.
     *
     * @return the JAXX object descriptor.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil
                .decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * Attaches the binding's listener only once components exist and the id is registered, then
     * always calls processDataBinding to push the current value; for an unknown id both steps do
     * nothing.
     */
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    /**
     * Overridden only to make Component's protected firePropertyChange public, so code outside the
     * class can fire property changes on this frame.
     */
    @Override
    public void firePropertyChange(
            String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    public JAXXBinding getDataBinding(String id) {
        return $bindings.get(id);
    }

    @Override
    public JAXXBinding[] getDataBindings() {
        // The array is sized from the map and filled in sorted id order.
        return $bindings.values()
                .toArray(new JAXXBinding[$bindings.size()]);
    }

    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * Unless reverse is true, a binding already being processed is skipped. Example: if updating
     * "busyBlockLayerUI.block" triggers the same id again, the inner call returns at once. The id
     * is removed in finally so an exception cannot leave it marked active; reverse=true bypasses
     * the guard.
     */
    public void processDataBinding(String binding, boolean reverse) {
        if (!reverse && $activeBindings.contains(binding)) {
            return;
        }
        $activeBindings.add(binding);
        try {
            if (allComponentsCreated && $bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        } finally {
            $activeBindings.remove(binding);
        }
    }

    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /**
     * A binding with an id already present replaces the earlier one.
     */
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    /**
     * Detaches the binding's listener but leaves it in $bindings, so applyDataBinding can attach
     * it again later.
     */
    public void removeDataBinding(String binding) {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    @Override
    public <T> T getContextValue(Class<T> type) {
        // The unnamed overloads pass a null name, i.e. they address the entry keyed by type alone.
        return delegateContext.getContextValue(type, null);
    }

    @Override
    public <T> T getContextValue(Class<T> type, String name) {
        return delegateContext.getContextValue(type, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /**
     * Searches the ancestors of this frame; the two-argument overload starts from any given object
     * instead.
     */
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return SwingUtil.getParentContainer(this, klass);
    }

    public <O extends Container> O getParentContainer(Object o,
                                                      Class<O> klass) {
        return SwingUtil.getParentContainer(o, klass);
    }

    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }

    public <T> void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    @Override
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    /**
     * Because completeSetup sets DO_NOTHING_ON_CLOSE, this handler is the only close path: it runs
     * the exit item's action with a null event. This requires menuFileExit to hold an Action by
     * then, since this class only stores the action class in a client property. The method is
     * found by its name string in initialize, so renaming it breaks window closing.
     */
    public void doWindowClosing__on__mainFrame(WindowEvent event) {

        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        menuFileExit.getAction().actionPerformed(null);
    }

    public JLabel getAuthenticationLabel() {
        return authenticationLabel;
    }

    public JXTitledPanel getBody() {
        return body;
    }

    public JToolBar getBottomBar() {
        return bottomBar;
    }

    public BlockingLayerUI getBusyBlockLayerUI() {
        return busyBlockLayerUI;
    }

    public JMenuBar getMenu() {
        return menu;
    }

    public JMenu getMenuChangeLocale() {
        return menuChangeLocale;
    }

    public JMenuItem getMenuChangeLocaleES() {
        return menuChangeLocaleES;
    }

    public JMenuItem getMenuChangeLocaleFR() {
        return menuChangeLocaleFR;
    }

    public JMenuItem getMenuChangeLocaleUK() {
        return menuChangeLocaleUK;
    }

    public JMenuItem getMenuFileExit() {
        return menuFileExit;
    }

    @Override
    public ApplicationUIContext getModel() {
        return model;
    }

    public JButton getShowHelp() {
        return showHelp;
    }

    public StatusMessagePanel getStatus() {
        return status;
    }

    public SynchroWidget getSynchroWidget() {
        return synchroWidget;
    }

    public SwingValidatorMessageWidget getValidatorMessageWidget() {
        return validatorMessageWidget;
    }

    protected JToolBar.Separator get$JToolBar$Separator0() {
        return jToolBarSeparator0;
    }

    protected JToolBar.Separator get$JToolBar$Separator1() {
        return jToolBarSeparator1;
    }

    /**
     * Adds children left to right: authentication label, separator, sync widget, separator,
     * validator widget; nothing happens before completeSetup.
     */
    protected void addChildrenToBottomBar() {
        if (!allComponentsCreated) {
            return;
        }
        bottomBar.add(authenticationLabel);
        bottomBar.add(jToolBarSeparator0);
        bottomBar.add(synchroWidget);
        bottomBar.add(jToolBarSeparator1);
        bottomBar.add(validatorMessageWidget);
    }

    /**
     * The exit item, the locale menu and the help button go into the menu bar, the bottom bar to
     * the left of the status panel.
     * The body is wrapped in a layer component before being placed in the centre; the status panel
     * goes to the south edge. The menu bar is attached with setJMenuBar rather than added as a
     * child.
     */
    protected void addChildrenToMainFrame() {
        if (!allComponentsCreated) {
            return;
        }
        menu.add(menuFileExit);
        menu.add(menuChangeLocale);
        status.add(bottomBar, BorderLayout.WEST);
        menu.add(showHelp);
        add(SwingUtil.boxComponentWithJxLayer(body), BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
        mainFrame.setJMenuBar(menu);
    }

    /**
     * Items appear in the order UK, FR, ES.
     */
    protected void addChildrenToMenuChangeLocale() {
        if (!allComponentsCreated) {
            return;
        }
        menuChangeLocale.add(menuChangeLocaleUK);
        menuChangeLocale.add(menuChangeLocaleFR);
        menuChangeLocale.add(menuChangeLocaleES);
    }

    protected void createAuthenticationLabel() {
        authenticationLabel = new JLabel();
        // Each create method registers its component in $objectMap before configuring it, under
        // the same key it passes to setName.
        $objectMap.put("authenticationLabel", authenticationLabel);
        authenticationLabel.setName("authenticationLabel");
    }

    protected void createBody() {
        body = new JXTitledPanel();
        $objectMap.put("body", body);
        body.setName("body");
    }

    protected void createBottomBar() {
        bottomBar = new JToolBar();
        $objectMap.put("bottomBar", bottomBar);
        bottomBar.setName("bottomBar");
        // Border painting off and not floatable, so the bar sits flat inside the status panel and
        // cannot be dragged out.
        bottomBar.setBorderPainted(false);
        bottomBar.setFloatable(false);
    }

    /**
     * Carries no name; its block state and blocking colour are set only by the two
     * busyBlockLayerUI bindings.
     */
    protected void createBusyBlockLayerUI() {
        busyBlockLayerUI = new BlockingLayerUI();
        $objectMap.put("busyBlockLayerUI", busyBlockLayerUI);
        busyBlockLayerUI.setUseIcon(false);
    }

    protected void createMenu() {
        menu = new JMenuBar();
        $objectMap.put("menu", menu);
        menu.setName("menu");
    }

    protected void createMenuChangeLocale() {
        menuChangeLocale = new JMenu();
        $objectMap.put("menuChangeLocale", menuChangeLocale);
        menuChangeLocale.setName("menuChangeLocale");
        // The text is translated once, at creation, from the i18n key.
        menuChangeLocale.setText(I18n.t("quadrige3.main.menu.changeLocale"));
        // The "help" client property holds an i18n key for the component's help text, not the text
        // itself.
        menuChangeLocale.putClientProperty("help", "quadrige3.main.menu.menu.changeLocale.help");
    }

    protected void createMenuChangeLocaleES() {
        menuChangeLocaleES = new JMenuItem();
        $objectMap.put("menuChangeLocaleES", menuChangeLocaleES);
        menuChangeLocaleES.setName("menuChangeLocaleES");
        menuChangeLocaleES.setText(I18n.t("quadrige3.main.menu.changeLocaleES"));
        menuChangeLocaleES.putClientProperty("help", "quadrige3.main.menu.action.changeLocaleES.help");
        // Only the action class is recorded here, under the "applicationAction" client property;
        // this class does not instantiate it.
        menuChangeLocaleES.putClientProperty("applicationAction", ChangeToLocaleESAction.class);
    }

    protected void createMenuChangeLocaleFR() {
        menuChangeLocaleFR = new JMenuItem();
        $objectMap.put("menuChangeLocaleFR", menuChangeLocaleFR);
        menuChangeLocaleFR.setName("menuChangeLocaleFR");
        menuChangeLocaleFR.setText(I18n.t("quadrige3.main.menu.changeLocaleFR"));
        menuChangeLocaleFR.putClientProperty("help", "quadrige3.main.menu.action.changeLocaleFR.help");
        menuChangeLocaleFR.putClientProperty("applicationAction", ChangeToLocaleFRAction.class);
    }

    protected void createMenuChangeLocaleUK() {
        menuChangeLocaleUK = new JMenuItem();
        $objectMap.put("menuChangeLocaleUK", menuChangeLocaleUK);
        menuChangeLocaleUK.setName("menuChangeLocaleUK");
        menuChangeLocaleUK.setText(I18n.t("quadrige3.main.menu.changeLocaleUK"));
        menuChangeLocaleUK.putClientProperty("help", "quadrige3.main.menu.action.changeLocaleUK.help");
        menuChangeLocaleUK.putClientProperty("applicationAction", ChangeToLocaleUKAction.class);
    }

    protected void createMenuFileExit() {
        menuFileExit = new JMenuItem();
        $objectMap.put("menuFileExit", menuFileExit);
        menuFileExit.setName("menuFileExit");
        menuFileExit.setText(I18n.t("quadrige3.main.menu.exit"));
        // Keystroke string stored as a client property next to the action class.
        menuFileExit.putClientProperty("applicationActionKey", "ctrl F");
        menuFileExit.putClientProperty("help", "quadrige3.main.menu.action.exit.help");
        menuFileExit.putClientProperty("applicationAction", CloseApplicationAction.class);
    }

    protected void createModel() {
        // Runs first in initialize so that model is set before the bindings are registered and
        // applied.
        model = getContextValue(ApplicationUIContext.class);
        $objectMap.put("model", model);
    }

    protected void createShowHelp() {
        showHelp = new JButton();
        $objectMap.put("showHelp", showHelp);
        showHelp.setName("showHelp");
        showHelp.setToolTipText(I18n.t("quadrige3.main.menu.showHelp.tip"));
        // The icon is added later in completeSetup; only the tooltip and help key are set here.
        showHelp.putClientProperty("help", "quadrige3.main.menu.action.showHelp.help");
    }

    protected void createStatus() {
        status = new StatusMessagePanel();
        $objectMap.put("status", status);
        status.setName("status");
        // The status panel also shows memory usage.
        status.setShowMemoryStatus(true);
    }

    protected void createSynchroWidget() {
        // The widget receives this frame, so it is created after the context and model are in
        // place.
        synchroWidget = new SynchroWidget(this);
        $objectMap.put("synchroWidget", synchroWidget);
        synchroWidget.setName("synchroWidget");
    }

    protected void createValidatorMessageWidget() {
        validatorMessageWidget = new SwingValidatorMessageWidget();
        $objectMap.put("validatorMessageWidget", validatorMessageWidget);
        validatorMessageWidget.setName("validatorMessageWidget");
        // Focus painting is turned off for the validator widget.
        validatorMessageWidget.setFocusPainted(false);
    }

    /**
     * The flag is set first because every addChildren method and binding operation returns early
     * while it is false. The tree is then assembled, and applying all registered bindings attaches
     * their listeners and pushes initial values.
     */
    private void completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToMainFrame();
        addChildrenToMenuChangeLocale();
        addChildrenToBottomBar();
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        // Keeps Swing from hiding the frame on close so the window listener's exit action decides.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // Each mnemonic is the first character of a translated mnemonic key, with 'Z' as the
        // default character given to getFirstCharAt.
        menuFileExit.setMnemonic(SwingUtil
                .getFirstCharAt(
                        I18n.t("quadrige3.main.menu.exit.mnemonic"),
                        'Z'));
        menuFileExit.setIcon(SwingUtil.createActionIcon("close"));
        menuChangeLocale.setMnemonic(SwingUtil
                .getFirstCharAt(
                        I18n.t("quadrige3.main.menu.changeLocale.mnemonic"),
                        'Z'));
        menuChangeLocale.setIcon(SwingUtil.createActionIcon("translate"));
        menuChangeLocaleUK.setMnemonic(SwingUtil
                .getFirstCharAt(
                        I18n.t("quadrige3.main.menu.changeLocaleUK.mnemonic"),
                        'Z'));
        menuChangeLocaleUK.setIcon(SwingUtil.createActionIcon("i18n-uk"));
        // Each locale item is enabled exactly when acceptLocale returns false for its locale,
        // checked on the static ApplicationUIContext instance rather than on model; if it returns
        // true for "en_GB", the UK item is greyed out.
        menuChangeLocaleUK.setEnabled(!ApplicationUIContext.getInstance().acceptLocale("en_GB"));
        menuChangeLocaleFR.setMnemonic(SwingUtil
                .getFirstCharAt(
                        I18n.t("quadrige3.main.menu.changeLocaleFR.mnemonic"),
                        'Z'));
        menuChangeLocaleFR.setIcon(SwingUtil.createActionIcon("i18n-fr"));
        menuChangeLocaleFR.setEnabled(!ApplicationUIContext.getInstance().acceptLocale("fr_FR"));
        menuChangeLocaleES.setMnemonic(SwingUtil
                .getFirstCharAt(
                        I18n.t("quadrige3.main.menu.changeLocaleES.mnemonic"),
                        'Z'));
        menuChangeLocaleES.setIcon(SwingUtil.createActionIcon("i18n-es"));
        menuChangeLocaleES.setEnabled(!ApplicationUIContext.getInstance().acceptLocale("es_ES"));
        // Leaves a 5-pixel right margin between the bottom bar and the rest of the status panel.
        bottomBar.setMargin(new Insets(0, 0, 0, 5));
        showHelp.setIcon(SwingUtil.createActionIcon("show-help"));
    }

    /**
     * Creation order matters: the model first, then the menu bar and its items, then the bottom
     * bar's children in display order, then help, body and status. Bindings are registered only
     * after every component field is set, and completeSetup then applies them.
     */
    private void initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        $objectMap.put("mainFrame", mainFrame);
        createModel();
        createBusyBlockLayerUI();
        createMenu();
        createMenuFileExit();
        createMenuChangeLocale();
        createMenuChangeLocaleUK();
        createMenuChangeLocaleFR();
        createMenuChangeLocaleES();
        createBottomBar();
        createAuthenticationLabel();
        // The two toolbar separators are created inline and registered under
        // "$JToolBar$Separator0" and "$JToolBar$Separator1".
        jToolBarSeparator0 = new JToolBar.Separator();
        $objectMap.put("$JToolBar$Separator0", jToolBarSeparator0);
        jToolBarSeparator0.setName("$JToolBar$Separator0");
        createSynchroWidget();
        jToolBarSeparator1 = new JToolBar.Separator();
        $objectMap.put("$JToolBar$Separator1", jToolBarSeparator1);
        jToolBarSeparator1.setName("$JToolBar$Separator1");
        createValidatorMessageWidget();
        createShowHelp();
        createBody();
        createStatus();
        setName("mainFrame");
        // Sets the frame size to 1280 wide by 1024 high.
        SwingUtil.setComponentHeight(mainFrame, 1024);
        SwingUtil.setComponentWidth(mainFrame, 1280);
        // The listener calls doWindowClosing__on__mainFrame by name for windowClosing events.
        mainFrame.addWindowListener((WindowListener) JAXXUtil
                .getEventListener(WindowListener.class,
                        "windowClosing", this,
                        "doWindowClosing__on__mainFrame"));
        registerDefaultBindings();
        completeSetup();
    }

    /**
     * Registers four bindings; each one's apply attaches a property listener on the model, process
     * copies the model value into a component, and remove detaches the listener, all skipped when
     * the model is null.
     */
    private void registerDefaultBindings() {
        registerDataBinding(new DefaultJAXXBinding(this,
                BINDING_BUSY_BLOCK_LAYER_UI_BLOCK, true) {

            @Override
            public void applyDataBinding() {

                if (getModel() != null) {
                    getModel().addPropertyChangeListener("busy", this);
                }
            }

            @Override
            public void processDataBinding() {

                if (getModel() != null) {
                    // Blocks the layer while the model reports busy and unblocks it when busy
                    // turns false.
                    busyBlockLayerUI.setBlock(
                            getModel().isBusy());
                }
            }

            @Override
            public void removeDataBinding() {

                if (getModel() != null) {
                    getModel().removePropertyChangeListener("busy", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this,
                BINDING_BUSY_BLOCK_LAYER_UI_BLOCKING_COLOR, true) {

            @Override
            public void applyDataBinding() {

                if (getModel() != null) {
                    getModel().addPropertyChangeListener("configuration", this);
                }
            }

            @Override
            public void processDataBinding() {

                // Also needs a non-null configuration, since the colour comes from it; until then
                // the layer keeps its previous colour.
                if (getModel() != null && getModel().getConfiguration() != null) {
                    busyBlockLayerUI.setBlockingColor(
                            getModel().getConfiguration().getColorBlockingLayer());
                }
            }

            @Override
            public void removeDataBinding() {

                if (getModel() != null) {
                    getModel().removePropertyChangeListener("configuration", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this,
                BINDING_AUTHENTICATION_LABEL_TEXT, true) {

            @Override
            public void processDataBinding() {

                if (getModel() != null) {
                    // The model's authentication label is used as an i18n key and translated
                    // before display; the tooltip binding below does the same.
                    authenticationLabel.setText(I18n.t(
                            getModel().getAuthenticationLabel()));
                }
            }

            @Override
            public void applyDataBinding() {

                if (getModel() != null) {
                    getModel().addPropertyChangeListener("authenticationLabel", this);
                }
            }

            @Override
            public void removeDataBinding() {

                if (getModel() != null) {
                    getModel().removePropertyChangeListener("authenticationLabel", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this,
                BINDING_AUTHENTICATION_LABEL_TOOL_TIP_TEXT, true) {

            @Override
            public void processDataBinding() {

                if (getModel() != null) {
                    authenticationLabel.setToolTipText(I18n.t(
                            getModel().getAuthenticationToolTipText()));
                }
            }

            @Override
            public void applyDataBinding() {

                if (getModel() != null) {
                    getModel().addPropertyChangeListener("authenticationToolTipText", this);
                }
            }

            @Override
            public void removeDataBinding() {

                if (getModel() != null) {
                    getModel().removePropertyChangeListener("authenticationToolTipText", this);
                }
            }
        });
    }

}
