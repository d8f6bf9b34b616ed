package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.model.ErrorCodeDefinition;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessage;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.resolver.TextResolver;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.components.config.TextSmallConfiguration;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.google.common.base.Joiner;
import com.google.common.collect.Maps;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkListener;

/**
 * Error view panel which represents the content of the error view page (excluding the buttons).
 */
class ErrorViewContentPanel extends JPanel
{

  private static final long serialVersionUID = 274388781160390426L;

  private static final String KOMMA_BLANK = ", ";

  private static final int DEFAULT_WIDTH = 5;

  private final ITextBlockMapper tbMapper;

  private final ComponentFactory componentFactory;

  private Optional<HyperlinkListener> hyperlinkListener;

  private final Map<JEditorPane, HyperlinkListener> hyperlinkListenerMap;

  /**
   * Creates an instance.
   *
   * @param componentFactory
   *          the component factory to be used for creation of GUI elements
   * @param tbMapper
   *          functionality to resolve text blocks
   */
  ErrorViewContentPanel(ComponentFactory componentFactory, ITextBlockMapper tbMapper)
  {
    this.componentFactory = componentFactory;
    this.tbMapper = tbMapper;

    this.hyperlinkListenerMap = Maps.newHashMap();
    this.hyperlinkListener = Optional.empty();

  }

  /**
   * Rebuilds the whole panel inside one task handed to invokeLaterTolerant. Old listeners and
   * children are removed before createContents, so each update starts from an empty panel.
   */
  public void update(ErrorViewUiContext uiContext)
  {
    IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
      removeHyperlinkListener();
      removeAll();

      ErrorCodeDefinition errorCodeDefinition = uiContext.getError().getErrorCodeDefinition();
      ErrorCodeMessages messages = errorCodeDefinition.getErrorCodeMessages();

      createContents(uiContext, messages);

    });
  }

  /**
   * Inserts all content areas into the current panel.
   *
   * @param context
   *          the {@link ErrorViewUiContext} to be used
   * @param messages
   *          the related {@link ErrorCodeMessages}
   */
  private void createContents(ErrorViewUiContext context, ErrorCodeMessages messages)
  {
    // Each added panel takes the next grid row. A message type with no messages takes none, so the
    // rows that are shown stay contiguous.
    int nextRow = 0;
    GridBagLayout gblControlPane = new GridBagLayout();
    // The layout has a single column. The weightx of 1.0 set on each constraint in addContentPanel
    // is what makes the panels stretch horizontally.
    gblControlPane.columnWeights = new double[] { Double.MIN_VALUE };
    setLayout(gblControlPane);

    // set border
    setBorder(BorderFactory.createEmptyBorder(DEFAULT_WIDTH, DEFAULT_WIDTH, DEFAULT_WIDTH, DEFAULT_WIDTH));

    // set background color
    setBackground(Color.WHITE);

    // heading panel
    addContentPanel(nextRow++,
      ErrorPresentationContentBuilder.createHeadingPanelError(componentFactory, tbMapper),
      0.0);

    // error code panel
    addContentPanel(nextRow++,
      ErrorPresentationContentBuilder.createReportPanel(componentFactory, tbMapper, context.getError().getErrorCode()),
      0.0);

    // various message panels
    nextRow = createMessageTypeContentPanel(ErrorCodeMessageType.ERROR, messages, nextRow);
    // The message panels always appear in the order ERROR, CAUSE, REMEDY, HINT.
    nextRow = createMessageTypeContentPanel(ErrorCodeMessageType.CAUSE, messages, nextRow);
    nextRow = createMessageTypeContentPanel(ErrorCodeMessageType.REMEDY, messages, nextRow);
    nextRow = createMessageTypeContentPanel(ErrorCodeMessageType.HINT, messages, nextRow);

    // display support hint panel. If ErrorData is not present needs to get Space
    boolean showInternalErrorDetails = context.getError().getErrorPresentationDefinition()
            .isShowInternalErrorDetails();
    // The support hint panel takes the spare vertical space (weighty 1.0) only when no error data
    // panel follows. Otherwise that last panel gets the weight, so the spare space always sits
    // below the last panel shown.
    addContentPanel(nextRow++,
      ErrorPresentationContentBuilder.createSupportHintPanel(componentFactory, tbMapper),
      showInternalErrorDetails ? 0.0 : 1.0);

    // Internal error information (only if internal error details are to be shown)
    if (showInternalErrorDetails) {
      addContentPanel(nextRow++, createErrorDataPanel(context), 1.0);
    }
  }

  /**
   * Returns the next free row. For row 2, a type with messages is placed at row 2 and 3 is
   * returned; a type without messages returns 2 unchanged.
   */
  private int createMessageTypeContentPanel(
          ErrorCodeMessageType type,
          ErrorCodeMessages messages,
          int row)
  {
    int nextRow = row;
    // The listener is the one held at build time. A listener set later through
    // setHyperlinkListener does not reach panels that are already built.
    if (messages.hasMessages(type)) {
      addContentPanel(nextRow++,
              ErrorPresentationContentBuilder.createMessagesTypePanel(componentFactory, tbMapper, type, messages, hyperlinkListener),
        0.0);
    }
    return nextRow;
  }

  /**
   * Adds a content panel to the {@link ErrorViewContentPanel} panel.
   *
   * @param nextRow
   *          the current row to be used for the panel to be inserted
   * @param panelToAdd
   *          the panel to be inserted
   * @param weighty
   *          weighty
   */
  private void addContentPanel(int nextRow, JPanel panelToAdd, double weighty)
  {
    // A null panel is skipped. The row the caller already counted stays empty, and GridBagLayout
    // gives an empty row no height.
    if (panelToAdd != null) {
      add(
        panelToAdd,
        new ExtGridBagConstraints(0, nextRow).setAnchor(GridBagConstraints.NORTHWEST)
          .setFill(GridBagConstraints.BOTH).setInsets(0, 0, 0, 0).setWeight(1.0, weighty).setIPad(DEFAULT_WIDTH, DEFAULT_WIDTH)
          .setSpan(1, 1));
    }
  }

  /*
   * Only the ERROR messages are concatenated.
   */
  private String prepareErrorMessageString(ErrorCodeDefinition errorCodeDefinition)
  {
    // TODO: what happens if the list is empty?
    final List<ErrorCodeMessage> messages = errorCodeDefinition
      .getErrorCodeMessages().getMessages(ErrorCodeMessageType.ERROR);
    // HTML is stripped from each resolved message because the result is embedded in the HTML
    // string built in createInternalErrorCodePanelWithoutCode. For example, messages "A" and "B"
    // become "A / B".
    final List<String> resolvedMessages = TextResolver.resolveMessages(messages).stream()
      .map(message -> StringUtils.removeHtml(message)).collect(Collectors.toList());
    final String joinedMessages = Joiner.on(" / ").join(resolvedMessages);
    return joinedMessages;
  }

  /**
   * Creates the error data panel.
   *
   * @param context
   *          the view context object to be used
   */
  private JPanel createErrorDataPanel(ErrorViewUiContext context)
  {
    // Wraps the internal error information in a vertical box with a white background, matching the
    // rest of the panel.
    JPanel panel = new JPanel();
    panel.setBackground(Color.white);
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    JPanel internalErrorCode = createInternalErrorCodePanelWithoutCode(context);
    panel.add(internalErrorCode);
    return panel;
  }

  /**
   * Creates a panel with more error information.
   *
   * @param context
   *          the view context object to be used
   *
   * @return panel with more error information
   */
  private JPanel createInternalErrorCodePanelWithoutCode(ErrorViewUiContext context)
  {
    JPanel internalErrorCodePanel = new JPanel();
    internalErrorCodePanel.setName("InternalErrorMessagePanel");
    internalErrorCodePanel.setLayout(new BoxLayout(internalErrorCodePanel, BoxLayout.PAGE_AXIS));
    internalErrorCodePanel.setBackground(Color.white);

    // Ecu name
    String ecuName = "";
    // The ECU name from the context takes precedence; the error's affected Diogenes name is used
    // as is only when the context has none. When neither is present the prefix stays empty and the
    // line starts with the source.
    if (context.getEcuName().isPresent()) {
      String name = context.getEcuName().get();
      ecuName = createEcuNameMessage(name);
    } else if (context.getError().getAffectedDiogenesName().isPresent()) {
      String name = context.getError().getAffectedDiogenesName().get();
      ecuName = createEcuNameMessage(name);
    }
    String source = "<b>Source:</b> " + context.getError().getErrorSource() + KOMMA_BLANK;
    String businessCase = "<b>BusinessCase:</b> " + context.getError().getBusinessCase() + KOMMA_BLANK;

    String message = "<b>Message:</b>  " + this.prepareErrorMessageString(context.getError().getErrorCodeDefinition());

    // Every part except the message ends in ", ", so the concatenation gives a comma-separated
    // line. For example, "<b>Source:</b> S, <b>BusinessCase:</b> B, <b>Message:</b>  A / B", then
    // converted by StringUtils.asHtml.
    String errorInfo = StringUtils.asHtml(ecuName + source + businessCase + message);
    // The list holds exactly one entry, so the loop below runs once.
    List<String> errorItems = Arrays.asList(errorInfo);
    // add some distance
    internalErrorCodePanel.add(Box.createRigidArea(IbPanelHelper.defaultSpaceBetweenAreasBig));
    for (String errorItem : errorItems) {
      internalErrorCodePanel.add(Box.createRigidArea(new Dimension(DEFAULT_WIDTH, DEFAULT_WIDTH)));
      JEditorPane editorPane = componentFactory.createEditorPane();
      editorPane.setText(errorItem);
      // Each attached listener is recorded with its pane so removeHyperlinkListener can later
      // detach it.
      hyperlinkListener.ifPresent(listener -> {
        editorPane.addHyperlinkListener(listener);
        hyperlinkListenerMap.put(editorPane, listener);
      });
      TextComponentConfigurator.configure(editorPane).as(new TextSmallConfiguration());
      internalErrorCodePanel.add(IbPanelHelper.wrapInPanelWithGlue(editorPane));
    }
    return internalErrorCodePanel;
  }

  private String createEcuNameMessage(String name)
  {
    String currentEcuText = tbMapper.getText(TBIDs.CURRENT_ECU);
    String ecuName = "<b>" + currentEcuText + "</b> " + name + KOMMA_BLANK;
    return ecuName;
  }

  /**
   * Set hyper link listener.
   *
   * @param hyperlinkListener
   *          the hyper link listener.
   */
  public void setHyperlinkListener(HyperlinkListener hyperlinkListener)
  {
    // Passing null clears the listener. The change applies only to panels built afterwards.
    this.hyperlinkListener = Optional.ofNullable(hyperlinkListener);
  }

  /**
   * Remove all hyperlink listener.
   */
  public void removeHyperlinkListener()
  {
    // Removal is queued. Every recorded pane is detached from its listener and the map is emptied,
    // so no pane is detached twice.
    IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
      this.hyperlinkListenerMap
        .forEach((editorPane, hyperlinkListener) -> editorPane.removeHyperlinkListener(hyperlinkListener));
      this.hyperlinkListenerMap.clear();
    });
  }

}
