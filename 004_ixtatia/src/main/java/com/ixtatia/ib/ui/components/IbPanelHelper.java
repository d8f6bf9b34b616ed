/*
 * Builds white Swing panels from text lists, components and maps for reuse across screens. Text
 * variants stack labels vertically in a PAGE_AXIS BoxLayout: the no-spacing overloads put a fixed
 * gap before every line and a larger one at the end, while the spacing overloads put a
 * caller-given gap between lines only. Component, name-value and scroll wrappers use GridBagLayout
 * instead. All state is the shared gap constants, and no call order is required.
 */
package com.ixtatia.ib.ui.components;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkListener;

/**
 * Helper class for creating common panels.
 */
public class IbPanelHelper {

    /**
     * Protected rather than private, so subclasses can still be declared while the class is
     * normally used through its static members.
     */
    protected IbPanelHelper() {
        // not implemented, use static methods directly
    }

    /**
     * Rigid-area sizes; inside the vertical BoxLayouts here only the height matters, so this gives
     * a 20 pixel gap after a whole text block.
     */
    public static final Dimension defaultSpaceBetweenAreas = new Dimension(10, 20);
    /**
     * 10 pixel vertical gap inserted before every text line by the no-spacing text and bullet
     * builders.
     */
    public static final Dimension defaultSpaceBetweenLines = new Dimension(10, 10);
    public static final Dimension defaultSpaceBetweenAreasMedium = new Dimension(10, 40);
    public static final Dimension defaultSpaceBetweenAreasBig = new Dimension(10, 80);

    /**
     * Copies the varargs into a list and delegates to the list-based builder, so both entry points
     * lay out the same way.
     */
    public static JPanel createTextPanel(ComponentFactory componentFactory, String... hintTexts) {
        return createTextPanel(componentFactory, Lists.newArrayList(hintTexts));
    }

    /**
     * Each non-null, non-empty text adds a 10 pixel gap and then a wrapped label pushed left by
     * glue; other entries add nothing. An empty list yields only the trailing 20 pixel gap.
     */
    private static JPanel createTextPanel(ComponentFactory componentFactory, List<String> hintTextList) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBackground(Color.white);
        for (String hintText : hintTextList) {
            if(hintText != null && !hintText.isEmpty()) {
                JLabel label = componentFactory.createLabel(hintText, true);
                panel.add(Box.createRigidArea(defaultSpaceBetweenLines));
                panel.add(wrapInPanelWithGlue(label));
            }
        }
        panel.add(Box.createRigidArea(defaultSpaceBetweenAreas));
        return panel;
    }

    /**
     * Unlike the varargs overload, this one adds no leading or trailing gaps and does not wrap
     * labels in glue panels, and the caller chooses the gap height and whether text wraps.
     */
    public static JPanel createTextPanel(final ComponentFactory componentFactory, int spaceBetweenLines,
            boolean lineWrap,
            final List<String> hintTexts) {

        final JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBackground(Color.WHITE);

        int size = hintTexts.size();
        for (int i = 0; i < size; ++i) {
            final String hint = hintTexts.get(i);
            if (!Strings.isNullOrEmpty(hint)) {
                panel.add(componentFactory.createLabel(hint, lineWrap));
                // The gap check uses the list index, not a count of shown texts, so for ["a", "b",
                // ""] the result is a, gap, b, gap.
                if (i < size - 1) {
                    panel.add(Box.createRigidArea(new Dimension(0, spaceBetweenLines)));
                }
            }
        }

        return panel;
    }


    /**
     * Same layout as the varargs text panel, but each line comes from createBulletLabel with
     * wrapping on.
     */
    public static JPanel createBulletTextPanel(ComponentFactory componentFactory, final List<String> hintTextList) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBackground(Color.white);
        for (String hintText : hintTextList) {
            if(hintText != null && !hintText.isEmpty()) {
                JLabel label = componentFactory.createBulletLabel(hintText, true);
                panel.add(Box.createRigidArea(defaultSpaceBetweenLines));
                panel.add(wrapInPanelWithGlue(label));
            }
        }
        panel.add(Box.createRigidArea(defaultSpaceBetweenAreas));

        return panel;
    }

    /**
     * Each non-empty text becomes an HTML editor pane with a dot icon label to its west, so the
     * links inside the text can be clicked.
     */
    public static JPanel createBulletTextHyperlinkPanel(ComponentFactory componentFactory,
            final List<String> hintTextList,
            final Optional<HyperlinkListener> listener) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBackground(Color.WHITE);
        for (String hintText : hintTextList) {
            if(hintText != null && !hintText.isEmpty()) {
                JPanel editorPanePanel = new JPanel(new BorderLayout(0, 0));
                editorPanePanel.setBackground(Color.WHITE);

                JEditorPane editorPane = componentFactory.createEditorPane();
                // The text is passed through StringUtils.addHtmlFontToText with the standard Swing
                // font name, so the editor pane shows it in the same face as the rest of the UI.
                String formattedtext = StringUtils
                        .addHtmlFontToText(hintText, SwingDeliveryUI.getStandardFont().getFontName(), 5);
                editorPane.setText(formattedtext);

                JLabel iconLabel = componentFactory.createLabel(IbIcons.getDot());

                editorPanePanel.add(iconLabel, BorderLayout.WEST);
                editorPanePanel.add(editorPane, BorderLayout.CENTER);

                // The same listener instance, when present, is attached to every pane; with an
                // empty Optional the links get no handler.
                listener.ifPresent(lis -> editorPane.addHyperlinkListener(lis));

                panel.add(Box.createRigidArea(defaultSpaceBetweenLines));
                panel.add(editorPanePanel);
            }
        }
        panel.add(Box.createRigidArea(defaultSpaceBetweenAreas));

        return panel;
    }

    /**
     * Fixes the icon position at 0 and hands off to the private varargs builder.
     */
    public static JPanel createBulletTextPanel(final ComponentFactory componentFactory, int spaceBetweenLines,
            boolean lineWrap,
            final String... hintTexts) {
        return createBulletTextPanel(componentFactory, spaceBetweenLines, lineWrap, 0, hintTexts);
    }

    /**
     * Same gap rule as the list variant: a gap follows each non-empty text unless that text sits
     * at the last array index.
     */
    private static JPanel createBulletTextPanel(final ComponentFactory componentFactory, int spaceBetweenLines,
            boolean lineWrap,
            int iconPosition, final String... hintTexts) {
        final JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBackground(Color.WHITE);

        for (int i = 0; i < hintTexts.length; ++i) {
            final String hint = hintTexts[i];
            if (!Strings.isNullOrEmpty(hint)) {
                panel.add(componentFactory.createBulletLabel(hint, lineWrap, iconPosition));
                if (i < hintTexts.length - 1) {
                    panel.add(Box.createRigidArea(new Dimension(0, spaceBetweenLines)));
                }
            }
        }
        return panel;
    }

    /**
     * List counterpart of the varargs bullet builder, with the icon position passed through to
     * createBulletLabel.
     */
    public static JPanel createBulletTextPanel(final ComponentFactory componentFactory, int spaceBetweenLines,
            boolean lineWrap,
            int iconPosition,
            final List<String> hintTexts) {
        final JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBackground(Color.WHITE);

        int size = hintTexts.size();
        for (int i = 0; i < size; ++i) {
            final String hint = hintTexts.get(i);
            if (!Strings.isNullOrEmpty(hint)) {
                panel.add(componentFactory.createBulletLabel(hint, lineWrap, iconPosition));
                if (i < size - 1) {
                    panel.add(Box.createRigidArea(new Dimension(0, spaceBetweenLines)));
                }
            }
        }
        return panel;
    }

    /**
     * Check for null components so users of this Methods can simplify their code
     */
    private static JPanel createPanelWithPassedComponents(List<JComponent> components, boolean ignoreSouthPadding) {
        // Stacks the components in column 1, one row each, and skips null entries, so callers can
        // pass optional components inline.
        GridBagLayout gblControlPane = new GridBagLayout();

        JPanel mainPanel = new JPanel(gblControlPane);
        mainPanel.setBackground(Color.WHITE);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // With ignoreSouthPadding the components themselves get weight 1.0 and share the spare
        // space. Otherwise they get 0.0, and the filler row added below takes the spare space so
        // the components stay packed at the top.
        double dWeightx = ignoreSouthPadding ? 1.0 : 0.0;
        double dWeighty = ignoreSouthPadding ? 1.0 : 0.0;

        // The row index advances only for components that are added, so a null leaves no empty row
        // and the filler always lands directly below the last component.
        int iy = 0;
        for (JComponent component : components) {
            if(component != null) {
                IbGuiLayout.addComponentNoInsets(mainPanel, gblControlPane, component, 1, iy++,
                        new IbWHParameter(1, 1, dWeightx, dWeighty));
            }
        }

        if (!ignoreSouthPadding) {
            JPanel dummySouthPaddingPanel = new JPanel();
            // Takes the main panel's white background so the filler region is not visible as a
            // separate area.
            dummySouthPaddingPanel.setBackground(mainPanel.getBackground());

            IbGuiLayout.addComponentNoInsets(mainPanel, gblControlPane, dummySouthPaddingPanel, 1, iy,
                    new IbWHParameter(1, 1, 1.0, 1.0));
        }

        return mainPanel;
    }

    /**
     * Defaults to adding the south filler, so the components keep their preferred heights and
     * align to the top.
     */
    public static JPanel createPanelWithPassedComponents(JComponent... components) {
        return createPanelWithPassedComponents(Lists.newArrayList(components), false);
    }

    public static JPanel createPanelWithPassedComponents(boolean ignoreSouthPadding, JComponent... components) {
        return createPanelWithPassedComponents(Lists.newArrayList(components), ignoreSouthPadding);
    }

    /**
     * Helper method to create a panel with names on the left and values on the right side.
     *
     * @param attributeMap
     *                         mapping of the attribute names to their values
     * @param componentFactory
     *                         factory used to create the labels
     */
    public static JPanel createNameValuePairPanel(final Map<String, String> attributeMap,
            final ComponentFactory componentFactory) {
        // One row per map entry in the map's iteration order: the key with a colon appended in
        // column 0 and the value in column 1, both anchored west with a 5 pixel bottom inset
        // between rows.
        final JPanel attributePanel = new JPanel();
        attributePanel.setLayout(new GridBagLayout());
        attributePanel.setBackground(Color.WHITE);

        int y = 0;
        for (final Entry<String, String> attribute : attributeMap.entrySet()) {
            final JLabel keyLabel = componentFactory.createLabel(attribute.getKey() + ":");
            attributePanel.add(keyLabel, new ExtGridBagConstraints(0, y).setSpan(1, 1).setAnchor(GridBagConstraints.WEST)
                    .setInsets(0, 0, 5, 0));
            final JLabel valueLabel = componentFactory.createLabel(attribute.getValue());
            attributePanel.add(valueLabel,
                    new ExtGridBagConstraints(1, y++).setSpan(1, 1).setAnchor(GridBagConstraints.WEST)
                            .setInsets(0, 0, 5, 0));
        }
        return attributePanel;
    }

    /**
     * Puts the content into a scroll pane that takes all spare space, with the button panel below it
     * at its own height.
     */
    public static JPanel wrapContentAndButtonPanelInScrollPane(final ComponentFactory componentFactory,
            final JPanel contentPanel, final JPanel buttonPanel) {
        final JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBackground(Color.WHITE);

        final JScrollPane scrollPane = componentFactory.createScrollPane(contentPanel);
        // Weight 1.0 in both directions with BOTH fill gives the scroll pane every extra pixel of
        // the panel.
        mainPanel.add(scrollPane, new ExtGridBagConstraints(0, 0).setWeight(1.0, 1.0)
                .setFill(GridBagConstraints.BOTH).setAnchor(GridBagConstraints.NORTHWEST));
        // Vertical weight 0.0 keeps the button row at its preferred height, while horizontal fill
        // stretches it to the full width.
        mainPanel.add(buttonPanel, new ExtGridBagConstraints(0, 1).setWeight(1.0, 0.0)
                .setFill(GridBagConstraints.HORIZONTAL).setAnchor(GridBagConstraints.SOUTHEAST));
        return mainPanel;
    }

    /**
     * puts the component on the left side using a BoxLayout with horizontal glue
     */
    public static JPanel wrapInPanelWithGlue(JComponent component) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setBackground(Color.WHITE);
        panel.add(component);
        // The glue takes up all extra width, so the component keeps its preferred width at the
        // left edge instead of being centred or stretched.
        panel.add(Box.createHorizontalGlue());
        return panel;
    }

    /**
     * helper method for creating a numbered text panel with the given hint texts.
     */
    public static JPanel createNumberedTextPanel(final ComponentFactory componentFactory, int spaceBetweenLines,
            boolean lineWrap,
            final String... hintTexts) {
        final JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBackground(Color.WHITE);
        int number = 1; // follow the correct numbering

        // The number advances only for shown texts, so ["a", null, "b"] is numbered "1. a" and "2.
        // b" with no gap left by the skipped entry.
        for (int i = 0; i < hintTexts.length; ++i) {
            final String text = hintTexts[i];
            if (!Strings.isNullOrEmpty(text)) {
                // 'number++' to add a number at the start of each text
                panel.add(componentFactory.createLabel(Integer.toString(number++) + ". " + text, lineWrap));
                if (i < hintTexts.length - 1) { // don't add a space after the last text
                    panel.add(Box.createRigidArea(new Dimension(0, spaceBetweenLines)));
                }
            }
        }
        return panel;
    }
}
