/*
 * Checks, on fresh model objects, the Enclosure, OptionCard, Wire and PowerSupply behaviour that
 * the view's figures and read-back depend on.
 */
package dorteria;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The model's rules that the view's jobs rest on.
 */
public class ModelRulesTest {
    @Test
    public void loadCellsAreFourPerCpuOverAllKinds() {
        Enclosure box = new Enclosure(2);
        // Two CPUs allow eight load cells. 3 + 3 + 2 = 8 is kept; 3 + 3 + 3 = 9 is refused and the
        // earlier split stays.
        box.setLoadCells(3, 3, 2);
        box.setLoadCells(3, 3, 3);
        assertEquals(3, box.getNum700s());
        assertEquals(3, box.getNum350s());
        assertEquals(2, box.getNum4x350s());
    }

    @Test
    public void fewerCpusClearTheLoadCellsAndMoreKeepThem() {
        Enclosure box = new Enclosure(1, 4);
        // Going from 1 to 2 CPUs keeps the four 700s; dropping to 0 clears them.
        box.setNumCPUs(2);
        assertEquals(4, box.getNum700s());
        box.setNumCPUs(0);
        assertEquals(0, box.getNum700s());
    }

    @Test
    public void indicesFollowDeclarationOrderAndOthersKeepTheChoice() {
        OptionCard card = new OptionCard();
        for (OptionCard.cardType type : OptionCard.cardType.values()) {
            card.setCardType(type.ordinal());
            assertEquals(type, card.getCardType());
        }
        // After the loop the card holds the last constant, USB, and index 6 must leave it
        // unchanged.
        card.setCardType(6);
        assertEquals(OptionCard.cardType.USB, card.getCardType());

        Wire wire = new Wire(Wire.Gauge.AWG20, 10);
        for (Wire.Gauge gauge : Wire.Gauge.values()) {
            wire.setWireGauge(gauge.ordinal());
            // Each gauge index must give ten lengths of that gauge's per-length resistance.
            assertEquals(10 * wire.getGaugeResistance(gauge), wire.getTotalResistance(), 1e-9);
        }
        wire.setWireGauge(4);
        // Index 4 must give 0.00804 per unit length, 0.0804 for this wire.
        assertEquals(10 * 0.00804, wire.getTotalResistance(), 1e-9);
    }

    @Test
    public void supplyDropsOnlyWhenProtected() {
        PowerSupply ps = new PowerSupply(12.5);
        // Unprotected, the output at 1 A equals the set 12.5; protection takes 0.16 V off at 1 A.
        assertEquals(12.5, ps.getOutputVoltage(1), 1e-9);
        ps.addProtection();
        assertEquals(12.34, ps.getOutputVoltage(1), 1e-9);
    }
}
