/*
 * Declares the skill endpoints: a GET for the skill summary, and three form-encoded calls that
 * add, remove or learn a skill, each answering with a summary.
 */
package com.dalrifen.skills;

import unnamed.Single;
import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.SkillSummary;

public interface RetrofitSkillService {

    /**
     * Add and remove send a Long under this key; learn sends an Integer under "id".
     */
    String MAP_SKILL_ID_LONG = "skillId";
    String MAP_SKILL_ID_INT = "id";

    @GetRequest("api/skills/")
    Single<SkillSummary> getSkillSummary();

    @FormEncoded
    @LabelAnnotation("api/skills/add")
    Single<SkillSummary> selectSkill(
            @FormField(MAP_SKILL_ID_LONG)
            Long skillId);

    @FormEncoded
    @LabelAnnotation("api/skills/rm")
    Single<SkillSummary> removeSkill(
            @FormField(MAP_SKILL_ID_LONG)
            Long skillId);

    @FormEncoded
    @LabelAnnotation("api/skills/learn")
    Single<SkillSummary> learnSkill(
            @FormField(MAP_SKILL_ID_INT)
            Integer skillId);

}
