/*
 * Declares one method that injects a VoiceService instance's dependencies.
 */
package tw.com.v8.twtaxidriver.service;

public interface VoiceService_GeneratedInjector {
  void injectVoiceService(VoiceService voiceService);
}
