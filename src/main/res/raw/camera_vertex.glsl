attribute vec2 pos;
uniform mat4 texMatrix;
uniform float zoom;
uniform vec2 touch;
varying vec2 tex;

void main() {
	vec2 screen = pos * 0.5 + 0.5;
	// Zoom 0..2 magnifies 1..3 times toward the touch point.
	vec2 p = touch + (screen - touch) / (1.0 + zoom);
	tex = (texMatrix * vec4(p, 0.0, 1.0)).xy;
	gl_Position = vec4(pos, 0.0, 1.0);
}
