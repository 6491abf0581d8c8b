package com.quamelio.peak.app.ui.skills.engine.rules;

/**
 * Each constant's value equals its position here, CA_ME 0 to CA_CO 6. SHRFTUESkillType orders the
 * same names differently.
 */
public enum SHRDefaultSkillType {
    CA_ME (0),
    CA_LA (1),
    CA_FO (2),
    CA_PS (3),
    CA_MA (4),
    CA_PE (5),
    CA_CO (6);

    public int value;

    private SHRDefaultSkillType(int value) {
        this.value = value;
    }

    /**
     * Looks up a skill type by its name, ignoring case.
     * @return the matching SHRDefaultSkillType, or CA_LA when none matches
     */
    public static SHRDefaultSkillType fromName(String skillType) {
        // A null or unknown name matches nothing and falls through to CA_LA.
        for (SHRDefaultSkillType skill : SHRDefaultSkillType.values()) {
            if (skill.name().toLowerCase().equalsIgnoreCase(skillType)) {
                return skill;
            }
        }
        return CA_LA;
    }
}
