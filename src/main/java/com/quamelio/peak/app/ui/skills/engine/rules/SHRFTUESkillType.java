/*
 * Skill categories, each with an int value equal to its declaration position, CA_LA being 0.
 */
package com.quamelio.peak.app.ui.skills.engine.rules;

public enum SHRFTUESkillType {
    CA_LA (0),
    CA_ME (1),
    CA_MA (2),
    CA_PE (3),
    CA_CO (4),
    CA_FO (5),
    CA_PS (6);

    public int value;

    private SHRFTUESkillType(int value) {
        this.value = value;
    }

    /**
     * Returns CA_LA when no name matches, including for null input, since equalsIgnoreCase(null)
     * is false.
     */
    public static SHRFTUESkillType fromName(String skill) {
        for (SHRFTUESkillType defaultSkill : SHRFTUESkillType.values()) {
            if (defaultSkill.name().toLowerCase().equalsIgnoreCase(skill)) {
                return defaultSkill;
            }
        }
        return CA_LA;
    }
}
