package com.dalrifen.skills;

import unnamed.AsyncSingle;
import unnamed.FormEncodedRequest;
import unnamed.FormValue;
import unnamed.GetEndpoint;
import unnamed.LabelAnnotation;
import unnamed.SkillSummary;

public interface RetrofitSkillService {

    /**
     * The add and remove calls send the id as a Long under "skillId", while learn sends an Integer
     * under "id"; keep each key with its method.
     */
    String MAP_SKILL_ID_LONG = "skillId";
    String MAP_SKILL_ID_INT = "id";

    @GetEndpoint("api/skills/")
    AsyncSingle<SkillSummary> getSkillSummary();

    @FormEncodedRequest
    @LabelAnnotation("api/skills/add")
    AsyncSingle<SkillSummary> selectSkill(
            @FormValue(MAP_SKILL_ID_LONG)
            Long skillId);

    @FormEncodedRequest
    @LabelAnnotation("api/skills/rm")
    AsyncSingle<SkillSummary> removeSkill(
            @FormValue(MAP_SKILL_ID_LONG)
            Long skillId);

    @FormEncodedRequest
    @LabelAnnotation("api/skills/learn")
    AsyncSingle<SkillSummary> learnSkill(
            @FormValue(MAP_SKILL_ID_INT)
            Integer skillId);

}
