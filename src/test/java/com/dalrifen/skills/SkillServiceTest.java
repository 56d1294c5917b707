package com.dalrifen.skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Loopback;
import unnamed.CharacterJob;
import unnamed.RetrofitBuilder;
import unnamed.SelectableSkill;
import unnamed.SkillDefinition;
import unnamed.SkillSummary;

/** Choosing, dropping and learning skills through the skill service, against an in-memory arsenal on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SkillServiceTest {

    @Test
    public void eachCallSendsItsOwnKeyAndTheSummaryComesBackTyped() throws Exception {
        Set<String> arsenal = Collections.synchronizedSet(new TreeSet<>());
        List<String> forms = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            forms.add(path + " " + form);
            String id = form.substring(form.indexOf('=') + 1);
            if (path.endsWith("/add") || path.endsWith("/learn")) {
                arsenal.add(id);
            } else if (path.endsWith("/rm")) {
                arsenal.remove(id);
            }
            List<String> chosen = new ArrayList<>();
            for (String skill : arsenal) {
                chosen.add("{\"id\":" + skill + ",\"selected\":true,\"skill_definition\":{\"id\":" + skill
                        + ",\"required_level\":3,\"jobs\":[\"MAGE\"],\"requirements\":{\"hit_count\":2}}}");
            }
            byte[] body = ("{\"free_skill_points\":" + (5 - arsenal.size()) + ",\"max_skill_points\":5,\"player\":{\"level\":3},"
                    + "\"arsenal\":[" + String.join(",", chosen) + "],\"skills\":[{\"id\":8,\"name\":\"Bolt\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            RetrofitBuilder builder = Loopback.retrofitTo(server);
            RetrofitSkillService service = builder.build().create(RetrofitSkillService.class);

            service.learnSkill(8).rx.blockingGet();
            service.selectSkill(9L).rx.blockingGet();
            SkillSummary summary = service.removeSkill(8L).rx.blockingGet();
            assertEquals(List.of("/api/skills/learn id=8", "/api/skills/add skillId=9", "/api/skills/rm skillId=8"), forms);

            assertEquals(4, summary.freeSkillPoints);
            assertEquals(3, summary.player.level);
            SelectableSkill chosen = (SelectableSkill) summary.arsenal.get(0);
            assertEquals(9, chosen.id);
            assertTrue(chosen.selected);
            assertEquals(List.of(CharacterJob.MAGE), chosen.skillDefinition.jobs);
            assertEquals(2, chosen.skillDefinition.requirements.hitCount);
            assertEquals("Bolt", ((SkillDefinition) summary.skills.get(0)).name);
        } finally {
            server.stop(0);
        }
    }
}
