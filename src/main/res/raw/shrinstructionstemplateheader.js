// Runs a tutorial: reports the elapsed time to the app every 100 ms, then tells it that the tutorial ended.
function runTutorial(durationMs) {
  var elapsed = 0;
  var timer = setInterval(function () {
    elapsed += 100;
    if (window.android) { window.android.animationTick(elapsed); }
    if (elapsed >= durationMs) {
      clearInterval(timer);
      if (window.android) { window.android.animationDidFinish(); }
    }
  }, 100);
}
