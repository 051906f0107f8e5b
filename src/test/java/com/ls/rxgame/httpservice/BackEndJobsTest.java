package com.ls.rxgame.httpservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ls.rxgame.TestGame;
import com.ls.rxgame.manager.RXmanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackEndJobsTest {

    @Test
    public void initApplicationMergesTheServersConfiguration() {
        RXmanager rXmanager = TestGame.startSdk();
        assertTrue(rXmanager.advertiseModel.isGetServeData());
        assertEquals("cg", rXmanager.advertiseModel.getAdtype());
        assertEquals("946100003", rXmanager.advertiseModel.getCrewardVideoID());
    }
}
