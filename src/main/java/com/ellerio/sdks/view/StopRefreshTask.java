/*
 * Posted by PacketListView after a reply to turn off the pull-to-refresh spinner.
 */
package com.ellerio.sdks.view;

class StopRefreshTask implements Runnable {

    final PacketListView packetList;

    StopRefreshTask(PacketListView packetList) {
        this.packetList = packetList;
    }

    @Override
    public void run() {
        packetList.refreshLayout.setRefreshing(false);
    }
}
