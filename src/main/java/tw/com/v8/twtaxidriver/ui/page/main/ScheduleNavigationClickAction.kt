/*
 * Click handler that logs a navigation-clicked analytics event for the job through the mission
 * page's event manager, without doing any navigation itself.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

class ScheduleNavigationClickAction(
    private val missionPageState: MissionPageState,
    private val job: Job
) : () -> Unit {
                                    override fun invoke() {
                                        missionPageState.eventManager.sendEvent(
                                            MixpanelEvents.NAVIGATION_CLICKED.value,
                                            mapOf(
                                                MixpanelPropertyName.JOB_ID.value to (job.id ?: "")
                                            )
                                        )
                                    }
                                }
