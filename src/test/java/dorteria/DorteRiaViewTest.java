/*
 * Starts the real application once, then each test sets controls on the Swing event thread, clicks
 * Calculate and compares the supply output and the twelve result labels with expected text. The
 * view and the model objects are shared by all tests. So reset puts the controls back before each
 * test, and the model catches up only when that test clicks Calculate. The start figures are
 * captured before any test runs, so the start test holds in any order.
 */
package dorteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the main window as DorteRiaApp.main opens it, one test a job.
 */
public class DorteRiaViewTest {
    private static DorteRiaView view;
    private static String shownAtStart;

    @BeforeClass
    public static void start() throws Exception {
        DorteRiaApp.main(new String[0]);
        SwingUtilities.invokeAndWait(() -> {
            view = (DorteRiaView) DorteRiaApp.getApplication().getMainView();
            // Captured before any test changes a control, for startShowsTheModelAndItsFigures.
            shownAtStart = shown();
        });
    }

    /** Sets every control back to the model's start values; a test then calculates. */
    @Before
    public void reset() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int n = 0; n < 4; n++) {
                for (JSpinner count : view.counts[n]) {
                    count.setValue(0);
                }
                view.cards[n].setSelectedIndex(0);
                view.protect[n].setSelected(false);
                view.gauges[n].setSelectedIndex(0);
                // Enclosure 1's wire is 100 long and the others are 10. At gauge 0 these give
                // 2.030 and 0.203 ohm.
                view.lengths[n].setValue(n == 0 ? 100.0 : 10.0);
            }
            // One CPU with four 700s on enclosure 1 is the start load, drawing 0.428 A.
            view.counts[0][0].setValue(1);
            view.counts[0][1].setValue(4);
            view.psVolts.setValue(12.0);
            view.psProtect.setSelected(true);
        });
    }

    /** The supply's output, then draw, wire resistance and voltage of each enclosure. */
    private static String shown() {
        // Space-separated: the supply output, then draw, resistance and voltage per enclosure,
        // thirteen numbers in all.
        StringBuilder text = new StringBuilder(view.psOut.getText());
        for (int n = 0; n < 4; n++) {
            for (int r = 0; r < 3; r++) {
                text.append(' ').append(view.results[n][r].getText());
            }
        }
        return text.toString();
    }

    private static String calculate(Runnable settings) throws Exception {
        // Settings and click run in one event-thread task, and doClick runs the listener at once,
        // so the labels hold the new figures when invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> {
            settings.run();
            view.calculate.doClick();
        });
        return shown();
    }

    @Test
    public void startShowsTheModelAndItsFigures() {
        assertEquals("DorteRia", view.getFrame().getTitle());
        assertEquals(1, view.counts[0][0].getValue());
        assertEquals(4, view.counts[0][1].getValue());
        assertEquals(100.0, view.lengths[0].getValue());
        assertEquals(12.0, view.psVolts.getValue());
        assertTrue(view.psProtect.isSelected());
        assertEquals("11.932 0.428 2.030 11.063 0.000 0.203 11.063 0.000 0.203 11.063"
                     + " 0.000 0.203 11.063", shownAtStart);
    }

    @Test
    public void enclosureLoadChangesDrawAndLaterVoltages() throws Exception {
        String shown = calculate(() -> {
            view.counts[0][1].setValue(5);
            view.counts[1][0].setValue(1);
            view.counts[1][3].setValue(3);
            view.counts[1][4].setValue(1);
            view.cards[1].setSelectedIndex(3);
        });
        // Five 700s on one CPU exceeds four per CPU, so the model keeps 4 and showModel puts 4
        // back.
        assertEquals(4, view.counts[0][1].getValue());
        // Enclosure 2 draws 0.985, so wire 1 carries 1.413 A. The supply gives 11.774, then 11.774
        // − 1.413 × 2.030 = 8.906, then 8.906 − 0.985 × 0.203 = 8.706, unchanged after that.
        assertEquals("11.774 0.428 2.030 8.906 0.985 0.203 8.706 0.000 0.203 8.706"
                     + " 0.000 0.203 8.706", shown);
    }

    @Test
    public void enclosureProtectionFollowsTheCheckBox() throws Exception {
        calculate(() -> view.protect[2].setSelected(true));
        // Checkbox index 2 drives box3.
        assertTrue(DorteRiaApp.box3.isProtected());
        calculate(() -> view.protect[2].setSelected(false));
        assertFalse(DorteRiaApp.box3.isProtected());
        assertFalse(view.protect[2].isSelected());
    }

    @Test
    public void supplyVoltageAndProtectionChangeItsOutput() throws Exception {
        String shown = calculate(() -> {
            view.psVolts.setValue(24.0);
            view.psProtect.setSelected(false);
        });
        // Unprotected, the supply gives the full 24.000 at 0.428 A, and 24 − 0.428 × 2.030 =
        // 23.131.
        assertEquals("24.000 0.428 2.030 23.131 0.000 0.203 23.131 0.000 0.203 23.131"
                     + " 0.000 0.203 23.131", shown);
    }

    @Test
    public void wireGaugeAndLengthChangeResistanceAndVoltages() throws Exception {
        String shown = calculate(() -> {
            view.gauges[0].setSelectedIndex(3);
            view.lengths[0].setValue(50.0);
            view.gauges[3].setSelectedIndex(2);
            view.lengths[3].setValue(20.0);
        });
        // Gauge 3 at length 50 gives 0.402 ohm on wire 1. Wire 4's new 0.256 ohm carries no
        // current, so the last voltage matches the others.
        assertEquals("11.932 0.428 0.402 11.759 0.000 0.203 11.759 0.000 0.203 11.759"
                     + " 0.000 0.256 11.759", shown);
    }

    @Test
    public void voltagesFallAlongTheChain() throws Exception {
        String shown = calculate(() -> {
            for (int n = 1; n < 4; n++) {
                view.counts[n][0].setValue(1);
            }
        });
        // Three more enclosures at 0.360 A each make 1.508 A at the supply. Wires 2 to 4 then
        // carry 1.080, 0.720 and 0.360 A through 0.203 ohm, taking about 0.22, 0.15 and 0.07 V off
        // in turn.
        assertEquals("11.759 0.428 2.030 8.697 0.360 0.203 8.478 0.360 0.203 8.332"
                     + " 0.360 0.203 8.259", shown);
    }
}
