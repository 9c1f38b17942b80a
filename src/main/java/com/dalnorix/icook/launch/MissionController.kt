package com.dalnorix.icook.launch

/**
 * Provide API to manage a list of missions, could use different
 * [MissionExecutor] to execute missions with different rules. Ex: execute all missions with meeting the conditions or
 * just execute one of the missions with meeting the conditions
 */
class MissionController {

  /**
   * Executors receive missions in the order they were added; adding the same mission twice keeps
   * both entries.
   */
  private val missions: MutableList<Mission> = ArrayList()

  fun execute(executor: MissionExecutor) {
    executor.executeMissions(missions)
  }

  /**
   * Returns this so calls can be chained.
   */
  fun addMission(mission: Mission): MissionController {
    this.missions.add(mission)
    return this
  }

  /**
   * Execute missions with some rules. Ex: Run every mission meet their conditions or just run one of the mission meet their conditions.
   */
  interface MissionExecutor {
    fun executeMissions(missions: List<Mission>)
  }
}
