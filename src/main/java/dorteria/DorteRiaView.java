/*
 * Lays out a Swing grid with one row of controls per enclosure and a supply bar below it, and
 * keeps that grid in step with the enclosure, wire, option-card and power-supply objects held by
 * DorteRiaApp. The Calculate button runs calculate. It writes every control into those objects.
 * Then showModel reads back what they accepted, and showResults works out the chain of currents
 * and voltage drops into the result labels. The constructor runs the same two read-back steps, so
 * the window opens on the model's start values and their figures.
 */
package dorteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main view: a row for each enclosure and the wire that feeds it, the power supply and a
 * Calculate button, all working on the shared model in DorteRiaApp.
 */
public class DorteRiaView extends FrameView {
    /**
     * Column titles in the order each row's cells are added. GridBagLayout places each cell after
     * the previous one, so this list and the add calls in the constructor must stay in step: 1
     * label + 5 counts + card + protection + gauge + length + 3 results = 13.
     */
    private static final String[] HEADERS = {"Enclosure", "CPUs", "700s", "350s", "4x350s",
        "I/Os", "Option card", "Protected", "Wire gauge", "Wire length", "Draw (A)",
        "Resistance (ohm)", "Voltage (V)"};

    /**
     * Index n pairs enclosure n with wire n. Both arrays hold the objects DorteRiaApp's static
     * fields refer to when the view is built, so every change made here lands in the shared model.
     */
    private final Enclosure[] boxes = {DorteRiaApp.box1, DorteRiaApp.box2, DorteRiaApp.box3,
                                       DorteRiaApp.box4};
    private final Wire[] wires = {DorteRiaApp.w1, DorteRiaApp.w2, DorteRiaApp.w3, DorteRiaApp.w4};

    /** Per enclosure: CPUs, 700s, 350s, 4x350s and I/Os. */
    final JSpinner[][] counts = new JSpinner[4][5];
    /**
     * Lists the cardType values in declaration order, and calculate hands the model the selected
     * index rather than the value. The controls are package-private so the view test can drive
     * them.
     */
    final JComboBox<?>[] cards = new JComboBox<?>[4];
    final JCheckBox[] protect = new JCheckBox[4];
    /**
     * Lists the Wire.Gauge values in declaration order; calculate passes the selected index to the
     * wire.
     */
    final JComboBox<?>[] gauges = new JComboBox<?>[4];
    final JSpinner[] lengths = new JSpinner[4];
    /** Per enclosure: current draw, wire resistance and voltage at the enclosure. */
    final JLabel[][] results = new JLabel[4][3];
    /**
     * Unbounded supply-voltage spinner stepping by 0.5. The double start value makes its value a
     * Double, which calculate reads through Number.
     */
    final JSpinner psVolts = new JSpinner(new SpinnerNumberModel(0.0, null, null, 0.5));
    final JCheckBox psProtect = new JCheckBox("Protected");
    final JLabel psOut = new JLabel();
    final JButton calculate = new JButton("Calculate");

    public DorteRiaView(SingleFrameApplication app) {
        super(app);
        JPanel rows = new JPanel(new GridBagLayout());
        GridBagConstraints cell = new GridBagConstraints();
        cell.fill = GridBagConstraints.HORIZONTAL;
        cell.insets = new Insets(2, 4, 2, 4);
        // Row 0 holds the headers, so enclosure rows start at 1.
        cell.gridy = 0;
        for (String header : HEADERS) {
            rows.add(new JLabel(header), cell);
        }
        for (int n = 0; n < 4; n++) {
            cell.gridy = n + 1;
            rows.add(new JLabel("Enclosure " + (n + 1)), cell);
            for (int c = 0; c < 5; c++) {
                // Counts start at 0 with no upper bound and whole steps. The model, not the
                // spinner, limits them.
                counts[n][c] = add(rows, cell,
                                   new JSpinner(new SpinnerNumberModel(0, 0, null, 1)));
                ((JSpinner.DefaultEditor) counts[n][c].getEditor()).getTextField().setColumns(2);
            }
            cards[n] = add(rows, cell, new JComboBox<>(OptionCard.cardType.values()));
            protect[n] = add(rows, cell, new JCheckBox());
            gauges[n] = add(rows, cell, new JComboBox<>(Wire.Gauge.values()));
            lengths[n] = add(rows, cell,
                             new JSpinner(new SpinnerNumberModel(0.0, 0.0, null, 1.0)));
            // Draw, resistance and voltage labels, left empty until showResults fills them.
            for (int r = 0; r < 3; r++) {
                results[n][r] = add(rows, cell, new JLabel());
            }
        }
        JPanel supply = new JPanel(new FlowLayout(FlowLayout.LEFT));
        supply.add(new JLabel("Power supply voltage"));
        supply.add(psVolts);
        supply.add(psProtect);
        supply.add(new JLabel("Output (V)"));
        supply.add(psOut);
        supply.add(calculate);
        // A click runs calculate on the event thread.
        calculate.addActionListener(e -> calculate());

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(rows, BorderLayout.CENTER);
        panel.add(supply, BorderLayout.SOUTH);
        setComponent(panel);
        // Reading the model before the results makes the window open with the model's start
        // settings and their figures rather than blank labels.
        showModel();
        showResults();
    }

    /**
     * Adds a component at the given constraints and returns it with its own type, so a field can
     * be assigned and placed in one expression. GridBagLayout copies the constraints on add, so
     * one constraints object can be reused for every cell.
     */
    private static <T extends JComponent> T add(JPanel panel, Object place, T component) {
        panel.add(component, place);
        return component;
    }

    /**
     * Spinner values arrive as Number (an Integer for the count models), so intValue reads them
     * without a cast to one concrete type.
     */
    private static int count(JSpinner spinner) {
        return ((Number) spinner.getValue()).intValue();
    }

    /**
     * Puts every setting into the model, shows what the model kept and the results.
     */
    void calculate() {
        for (int n = 0; n < 4; n++) {
            Enclosure box = boxes[n];
            // CPUs go in before load cells. That way the load-cell limit of four per CPU is
            // checked against the new CPU count, and a CPU drop that clears the cells happens
            // before the cells are set again.
            box.setNumCPUs(count(counts[n][0]));
            box.setLoadCells(count(counts[n][1]), count(counts[n][2]), count(counts[n][3]));
            box.setIOCount(count(counts[n][4]));
            // The single shared OptionCard turns the combo index into a card type, which then sets
            // this enclosure's option-card draw.
            DorteRiaApp.card.setCardType(cards[n].getSelectedIndex());
            box.setOptCardDraw(DorteRiaApp.card.getCardType());
            if (protect[n].isSelected()) {
                box.addProtection();
            } else {
                box.removeProtection();
            }
            wires[n].setWireGauge(gauges[n].getSelectedIndex());
            wires[n].setWireLength(((Number) lengths[n].getValue()).doubleValue());
        }
        DorteRiaApp.ps.setVoltage(((Number) psVolts.getValue()).doubleValue());
        if (psProtect.isSelected()) {
            DorteRiaApp.ps.addProtection();
        } else {
            DorteRiaApp.ps.removeProtection();
        }
        // Reading back shows what the model kept. A setting it refuses, such as five 700s on one
        // CPU, reappears as the old count; the view test expects 4.
        showModel();
        showResults();
    }

    /**
     * Copies counts, protection, lengths and the supply settings from the model into the controls.
     * The option-card and gauge combos keep their selection.
     */
    private void showModel() {
        for (int n = 0; n < 4; n++) {
            Enclosure box = boxes[n];
            int[] values = {box.getNumCPUs(), box.getNum700s(), box.getNum350s(),
                            box.getNum4x350s(), box.getIOCount()};
            for (int c = 0; c < 5; c++) {
                counts[n][c].setValue(values[c]);
            }
            protect[n].setSelected(box.isProtected());
            lengths[n].setValue(wires[n].getLength());
        }
        // Shows the supply's output at zero draw; at start the test expects 12.0 here with
        // protection on.
        psVolts.setValue(DorteRiaApp.ps.getOutputVoltage(0));
        psProtect.setSelected(DorteRiaApp.ps.isProtected());
    }

    /**
     * The enclosures are fed in a chain: wire n carries the draw of enclosure n and all after it.
     */
    private void showResults() {
        // Slot 4 stays 0 as the end of the chain, so the loop can add current[n + 1] without a
        // bounds check. Afterwards current[n] is the current through wire n.
        double[] current = new double[5];
        for (int n = 3; n >= 0; n--) {
            current[n] = current[n + 1] + boxes[n].getCurrentDraw();
        }
        // Supply output at the whole chain's draw. At start the draws are 0.428, 0, 0 and 0, so
        // current[0] is 0.428 and the protected 12 V supply gives 11.932.
        double volts = DorteRiaApp.ps.getOutputVoltage(current[0]);
        psOut.setText(String.format("%.3f", volts));
        for (int n = 0; n < 4; n++) {
            // Each wire takes its own current times its resistance off the running voltage, so
            // later enclosures see every earlier drop: 11.932 − 0.428 × 2.030 = 11.063 for
            // enclosure 1, and the rest stay at 11.063 with no current beyond it. The unrounded
            // value carries on; only the labels round to three places.
            volts -= current[n] * wires[n].getTotalResistance();
            double[] values = {boxes[n].getCurrentDraw(), wires[n].getTotalResistance(), volts};
            for (int r = 0; r < 3; r++) {
                results[n][r].setText(String.format("%.3f", values[r]));
            }
        }
    }
}
