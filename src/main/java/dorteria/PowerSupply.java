/*
 * Stores a nominal voltage. When transient protection is on, the output voltage falls by 0.16 per
 * unit of current drawn.
 */
package dorteria;

public class PowerSupply {
    private boolean transientProtection;
    private double voltage;

    public PowerSupply(double volts) {
        voltage = volts;
        // Only an exact 12.0 turns protection on at construction. Later voltage changes do not
        // toggle it.
        if (volts == 12.0)
            addProtection();
    }

    public void addProtection() {
        transientProtection = true;
    }

    public void removeProtection() {
        transientProtection = false;
    }

    public void setVoltage(double volts) {
        voltage = volts;
    }

    public double getOutputVoltage(double current) {
        double vDrop = 0;

        if (isProtected()) {
            // Example: 12 V with protection and a current of 0.5 gives 12 − 0.08 = 11.92.
            vDrop = (current * 0.16);
        }

        return (voltage - vDrop);
    }

    public boolean isProtected() {
        return transientProtection;
    }
}
